/*
 * Hands out the host activity's view model store, scoping view models to the activity rather than
 * the fragment.
 */
package app.feed.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
