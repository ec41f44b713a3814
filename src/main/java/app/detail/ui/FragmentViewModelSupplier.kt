/*
 * Returns the wrapped fragment itself wherever a function producing a fragment is expected.
 */
package app.detail.ui

// === FragmentViewModelSupplier ===
class FragmentViewModelSupplier(private val fragment: androidx.fragment.app.Fragment) : Function0<androidx.fragment.app.Fragment> {
    override fun invoke(): androidx.fragment.app.Fragment = fragment
}
