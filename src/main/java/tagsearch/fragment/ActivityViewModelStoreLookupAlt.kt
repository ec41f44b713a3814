/*
 * Identical to ActivityViewModelStoreLookup: returns the attached activity's ViewModelStore and
 * throws if the fragment is detached when called.
 */
package tagsearch.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLookupAlt(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val activity = this.fragment.requireActivity()
        val viewModelStore = activity.getViewModelStore()
        return viewModelStore
    }

}
