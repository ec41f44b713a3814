/*
 * Function object returning the host activity's default view model factory.
 */
package app.search.suggestion

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Throws if the fragment is not attached.
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
