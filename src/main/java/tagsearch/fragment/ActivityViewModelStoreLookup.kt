/*
 * Yields the host activity's ViewModelStore when invoked, so view models kept there outlive the
 * fragment and can be shared with other fragments.
 */
package tagsearch.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 查找/获取器: ViewModel Store提供
 */
class ActivityViewModelStoreLookup(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val activity = this.fragment.requireActivity()
        val viewModelStore = activity.getViewModelStore()
        return viewModelStore
    }

}
