/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity; throws
 * when detached.
 */
package app.tagsearch.all

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
