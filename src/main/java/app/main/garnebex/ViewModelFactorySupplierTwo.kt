package app.main.garnebex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default ViewModelProvider.Factory. requireActivity throws
 * IllegalStateException when the fragment is not attached to an activity.
 */
internal class ViewModelFactorySupplierTwo(fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    private val fragment: Fragment? = fragment

    override fun invoke(): ViewModelProvider.Factory {
        return fragment!!.requireActivity().getDefaultViewModelProviderFactory()
    }
}
