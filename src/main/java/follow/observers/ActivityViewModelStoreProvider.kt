/*
 * Supplier of the hosting activity's view-model store, read only when invoked; requireActivity
 * throws if the fragment is detached at that moment.
 */
package follow.observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
