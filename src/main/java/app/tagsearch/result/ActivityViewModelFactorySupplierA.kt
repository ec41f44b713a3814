/*
 * Returns the hosting activity's default ViewModel factory on each call; requireActivity throws
 * when the fragment has no activity.
 */
package app.tagsearch.result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplierA(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
