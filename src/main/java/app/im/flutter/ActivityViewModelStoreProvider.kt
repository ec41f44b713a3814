/*
 * Returns the host activity's ViewModelStore, so view models obtained through it live as long as
 * the activity rather than the fragment.
 */
package app.im.flutter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    @JvmField val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
