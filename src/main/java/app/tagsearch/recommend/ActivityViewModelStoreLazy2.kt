/*
 * When invoked, gives the activity's ViewModelStore, so view models from it are scoped to the
 * activity rather than this fragment.
 */
package app.tagsearch.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLazy2(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
