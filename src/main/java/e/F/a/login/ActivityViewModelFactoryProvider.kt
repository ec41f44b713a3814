/*
 * Supplies the hosting activity's default ViewModel factory, so view models are shared with the
 * activity, not the fragment.
 */
package e.F.a.login

class ActivityViewModelFactoryProvider(private val fragment: androidx.fragment.app.Fragment) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory { return fragment.requireActivity().defaultViewModelProviderFactory }
}
