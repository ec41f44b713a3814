/*
 * Supplier of the hosting activity's default view-model factory; the activity is looked up only
 * when invoked, and requireActivity throws if the fragment is detached then.
 */
package follow.observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
