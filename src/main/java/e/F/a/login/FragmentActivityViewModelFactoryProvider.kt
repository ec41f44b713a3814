/*
 * Supplies a fragment with its host activity's default ViewModelProvider.Factory, so view models
 * can be shared with the activity. requireActivity throws if the fragment is not attached.
 */
package e.F.a.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 父Activity的默认ViewModelProvider.Factory提供器（用于共享ViewModel）。
 */
class FragmentActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
