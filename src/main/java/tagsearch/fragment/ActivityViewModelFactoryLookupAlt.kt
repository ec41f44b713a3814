/*
 * Does the same lookup as ActivityViewModelFactoryLookup: invoking it yields the attached
 * activity's default ViewModel factory, and it throws if the fragment has no activity.
 */
package tagsearch.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLookupAlt(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = this.fragment.requireActivity()
        val defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory()
        return defaultViewModelProviderFactory
    }

}
