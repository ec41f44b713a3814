/*
 * Returns, on each call, the view-model store of the activity hosting the given fragment.
 */
package app.tagsearch.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSupplier(val activity: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.requireActivity().viewModelStore
    }
}
