/*
 * Returns the host activity's default ViewModel factory each time it is invoked; invoking before
 * the fragment is attached throws, through requireActivity.
 */
package app.im.flutter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(@JvmField val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
