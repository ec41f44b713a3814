/*
 * Returns the fragment's host activity ViewModelStore on each call; throws if the fragment is
 * unattached.
 */
package app.detail.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
