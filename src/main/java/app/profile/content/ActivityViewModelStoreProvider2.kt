/*
 * Yields the host activity's view-model store on each call, and throws if the fragment is
 * detached.
 */
package app.profile.content

import androidx.fragment.app.Fragment

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = fragment.requireActivity().viewModelStore
}
