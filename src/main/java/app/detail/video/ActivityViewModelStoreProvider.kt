/*
 * Hands back the host activity's ViewModelStore, so ViewModels created through it are shared with
 * the activity.
 */
package app.detail.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** viewmodel创建和存储 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
