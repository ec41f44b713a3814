/*
 * Returns the host activity's ViewModelStore for a fragment, letting it share activity-scoped view
 * models with sibling fragments.
 */
package app.search.hashtag

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
