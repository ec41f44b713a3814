/*
 * Function object returning the host activity's view model store.
 */
package app.search.suggestion

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
  private val fragment: Fragment
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // Throws if the fragment is detached.
    return fragment.requireActivity().viewModelStore
  }
}
