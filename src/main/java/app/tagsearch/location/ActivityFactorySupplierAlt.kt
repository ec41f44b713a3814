/*
 * Returns, on each call, the default view-model factory of the activity that hosts the given
 * fragment.
 */
package app.tagsearch.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactorySupplierAlt(val activity: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.requireActivity().defaultViewModelProviderFactory
    }
}
