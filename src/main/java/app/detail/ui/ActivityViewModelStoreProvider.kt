/*
 * Lazily returns the host activity's ViewModelStore, so view models resolved through it are shared
 * with the activity and its fragments.
 */
package app.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val `$this_activityViewModels`: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return `$this_activityViewModels`.requireActivity().getViewModelStore()
    }
}
