/*
 * Supplies the host activity's ViewModelStore when invoked; requireActivity throws if the fragment
 * is not attached at that moment.
 */
package app.tagsearch.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLazy(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
