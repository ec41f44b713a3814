/*
 * Returns the host activity's ViewModelStore, so the view models it resolves live as long as the
 * activity.
 */
package app.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val `$this_activityViewModels`: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return `$this_activityViewModels`.requireActivity().getViewModelStore()
    }
}
