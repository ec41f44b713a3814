/*
 * Lazily supplies the host activity's default ViewModel factory; invoking it before the fragment
 * is attached throws, via requireActivity.
 */
package app.detail.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel工厂提供者
 */
class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
