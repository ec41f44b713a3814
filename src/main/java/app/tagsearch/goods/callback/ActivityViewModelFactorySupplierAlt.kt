/*
 * Behaves like ActivityViewModelFactorySupplier: it looks up the host activity's default ViewModel
 * factory again at every invocation.
 */
package app.tagsearch.goods.callback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplierAlt(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
