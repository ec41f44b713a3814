/*
 * Each call returns the host activity's view model store, so view models resolved through it are
 * shared activity-wide.
 */
package app.main.garnebex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
