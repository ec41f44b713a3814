/*
 * Returns the hosting activity's ViewModelStore, so ViewModels obtained through it are shared with
 * the activity and its other fragments.
 */
package app.tagsearch.goods.callback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ActivityViewModelStoreSupplier
 *
 * ViewModelStore 供应器
 */
class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
