/*
 * Supplies the host activity's default ViewModel factory when invoked; throws if the fragment is
 * detached.
 */
package app.feed.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLazy(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
