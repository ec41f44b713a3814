/*
 * Returns the host activity's default ViewModel factory when invoked. It must run while the
 * fragment is attached, because requireActivity throws otherwise.
 */
package tagsearch.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 查找/获取器: Activity ViewModel Factory提供
 */
class ActivityViewModelFactoryLookup(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = this.fragment.requireActivity()
        val defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory()
        return defaultViewModelProviderFactory
    }

}
