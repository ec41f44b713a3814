/*
 * Returns the host activity's default ViewModel factory for the wrapped fragment, resolved at call
 * time. requireActivity throws if the fragment is not attached.
 */
package app.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentActivityViewModelFactoryGetter(private val receiver: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return receiver.requireActivity().defaultViewModelProviderFactory
    }
}
