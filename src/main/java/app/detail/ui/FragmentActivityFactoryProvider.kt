/*
 * Returns the host activity's default ViewModel factory through requireActivity, so invoking it
 * before the fragment is attached throws.
 */
package app.detail.ui

// === FragmentActivityFactoryProvider ===
class FragmentActivityFactoryProvider(private val fragment: androidx.fragment.app.Fragment) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
