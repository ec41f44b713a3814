/*
 * Returns the host activity's ViewModelStore when called; calling it before the fragment attaches
 * throws.
 */
package app.tagsearch.goods.callback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplierAlt(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
