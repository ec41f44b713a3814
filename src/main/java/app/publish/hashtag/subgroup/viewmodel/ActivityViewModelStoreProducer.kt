package app.publish.hashtag.subgroup.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the host activity's ViewModelStore, so ViewModels from it are shared with the activity.
 */
class ActivityViewModelStoreProducer(private  val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return  fragment.requireActivity().viewModelStore
    }
}
