/*
 * Supplies the host activity's ViewModelStore when invoked, so ViewModels are scoped to that
 * activity.
 */
package app.feed.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLazy5(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
