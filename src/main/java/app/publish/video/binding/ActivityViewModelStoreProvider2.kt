/*
 * Returns the host activity's view-model store on each call; requireActivity throws if the
 * fragment is detached when invoked.
 */
package app.publish.video.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
