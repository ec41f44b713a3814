/*
 * Returns the hosting activity's ViewModelStore rather than the fragment's, so ViewModels outlive
 * the fragment.
 */
package app.tagsearch.brand

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
