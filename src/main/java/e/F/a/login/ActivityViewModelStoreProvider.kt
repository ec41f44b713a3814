/*
 * Supplies the hosting activity's ViewModelStore, scoping view models to the activity rather than
 * the fragment.
 */
package e.F.a.login

class ActivityViewModelStoreProvider(private val fragment: androidx.fragment.app.Fragment) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore { return fragment.requireActivity().viewModelStore }
}
