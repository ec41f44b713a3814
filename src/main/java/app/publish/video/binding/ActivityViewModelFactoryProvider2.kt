/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws if
 * the fragment is not attached at that moment.
 */
package app.publish.video.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
