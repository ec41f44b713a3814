/*
 * Resolves the host activity's default ViewModel factory through requireActivity on each call,
 * exactly as FragmentActivityFactoryProvider does.
 */
package app.detail.ui

// === FragmentActivityFactorySupplier ===
class FragmentActivityFactorySupplier(private val fragment: androidx.fragment.app.Fragment) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
