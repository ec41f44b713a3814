/*
 * Gives a fragment the ViewModelStore of its host activity, so view models obtained through it are
 * shared with other fragments of that activity that use the same store.
 */
package e.F.a.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 提供父 Activity 的 ViewModelStore（用于跨 Fragment 共享 ViewModel）。
 */
class FragmentActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
