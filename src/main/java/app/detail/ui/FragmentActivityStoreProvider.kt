/*
 * Returns the host activity's ViewModelStore through requireActivity, so ViewModels come from the
 * activity's scope.
 */
package app.detail.ui

// === FragmentActivityStoreProvider ===
class FragmentActivityStoreProvider(private val fragment: androidx.fragment.app.Fragment) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = fragment.requireActivity().viewModelStore
}
