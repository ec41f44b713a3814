package app.main.garnebex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore, so view models obtained through it are scoped to the
 * activity, not the fragment.
 */
internal class ViewModelStoreSupplierTwo(fragment: Fragment) : Function0<ViewModelStore> {
    private val fragment: Fragment? = fragment

    override fun invoke(): ViewModelStore {
        return fragment!!.requireActivity().getViewModelStore()
    }
}
