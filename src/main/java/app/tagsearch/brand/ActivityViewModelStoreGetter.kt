/*
 * Returns the hosting activity's ViewModelStore on each call, so ViewModels are scoped to that
 * activity.
 */
package app.tagsearch.brand

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
