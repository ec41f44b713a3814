/*
 * Returns the hosting activity's ViewModelStore on each call, giving activity-scoped ViewModels;
 * throws when detached.
 */
package app.tagsearch.result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplierA(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
