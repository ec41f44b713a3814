/*
 * Gives a fragment its host activity's default ViewModelProvider.Factory, to be paired with an
 * activity-store supplier to build shared view models. requireActivity throws when the fragment is
 * not attached.
 */
package e.F.a.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 提供父 Activity 的默认 ViewModelProvider.Factory（用于跨 Fragment 共享 ViewModel）。
 */
class FragmentViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
