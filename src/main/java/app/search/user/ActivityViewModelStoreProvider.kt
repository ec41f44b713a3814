/*
 * Returns the host activity's ViewModelStore when invoked, so view models kept in it are shared
 * across that activity.
 */
package app.search.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provider for the activity's ViewModelStore
 */
internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
