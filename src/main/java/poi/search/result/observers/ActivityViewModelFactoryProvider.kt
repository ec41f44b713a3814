package poi.search.result.observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides a ViewModelProvider.Factory owned by the Activity.
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  /**
   * The factory comes from the host Activity, and this throws unless the fragment is attached.
   */
  override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
