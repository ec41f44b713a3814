/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels fetched from it are
 * shared with the activity.
 */
package app.search.all.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLazy(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
