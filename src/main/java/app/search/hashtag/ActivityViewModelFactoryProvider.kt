/*
 * Hands a fragment the default view-model factory of its host activity, so view models it builds
 * that way share the activity's scope.
 */
package app.search.hashtag

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so invoke must only run while it
        // has an activity.
        val activity = fragment.requireActivity()
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
