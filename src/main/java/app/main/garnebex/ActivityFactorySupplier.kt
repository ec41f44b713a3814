/*
 * Each call reads the host activity's default view model factory, failing with
 * IllegalStateException while the fragment is not attached.
 */
package app.main.garnebex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
