/*
 * Returns the hosting activity's ViewModelStore on every call, so ViewModels live at activity
 * scope; throws if detached.
 */
package app.tagsearch.result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplierB(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
