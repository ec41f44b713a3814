/*
 * Returns the host activity's ViewModelStore through requireActivity on each call, exactly as
 * FragmentActivityStoreProvider does.
 */
package app.detail.ui

// === FragmentActivityStoreSupplier ===
class FragmentActivityStoreSupplier(private val fragment: androidx.fragment.app.Fragment) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = fragment.requireActivity().viewModelStore
}
