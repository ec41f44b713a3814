/*
 * Supplies the host activity's default ViewModel factory to a fragment, so its ViewModels are
 * built with the activity's factory.
 */
package app.detail.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** 复用activity */
class ActivityViewModelFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
