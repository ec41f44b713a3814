/*
 * Lazily returns the host activity's default ViewModel factory, so view models scoped to the
 * activity are built by the activity's own factory.
 */
package app.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val `$this_activityViewModels`: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return `$this_activityViewModels`.requireActivity().getDefaultViewModelProviderFactory()
    }
}
