/*
 * Returns the hosting activity's ViewModelStore, read at call time, so the fragment must be
 * attached then.
 */
package app.feed.list

import androidx.lifecycle.ViewModelStore
import androidx.fragment.app.Fragment

class ActivityViewModelStoreProvider(private val fragment: Fragment) :() -> ViewModelStore {
    override operator fun invoke(): ViewModelStore{
        return fragment.requireActivity().viewModelStore
    }
}
