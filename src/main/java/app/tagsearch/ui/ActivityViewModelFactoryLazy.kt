/*
 * Supplies the host activity's default ViewModel factory when invoked, so a fragment can share
 * view models scoped to the activity.
 */
package app.tagsearch.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLazy(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
