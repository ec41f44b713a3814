/*
 * Returns the host activity's ViewModel store at call time. requireActivity throws if the fragment
 * is detached.
 */
package app.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityViewModelStoreGetter(private val receiver: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return receiver.requireActivity().viewModelStore
    }
}
