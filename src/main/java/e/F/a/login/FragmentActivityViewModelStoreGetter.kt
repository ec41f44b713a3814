/*
 * Returns the host activity's ViewModelStore each time it is invoked. Calling it while the
 * fragment is not attached makes requireActivity throw.
 */
package e.F.a.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 父Activity的ViewModelStore提供器（用于共享ViewModel）。
 */
class FragmentActivityViewModelStoreGetter(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
