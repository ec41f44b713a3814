/*
 * Returns the activity's view model store when invoked; calling it before the fragment is attached
 * throws from requireActivity.
 */
package app.main.garnebex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
