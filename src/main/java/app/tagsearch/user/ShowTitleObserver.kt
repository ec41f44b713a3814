/*
 * Sets the controller's title flag from refreshEnabled, treating null as false, and on every
 * change sets the title to one fixed string resource.
 */
package app.tagsearch.user

import androidx.lifecycle.Observer

class ShowTitleObserver(private val fragment: TagSearchResultUserFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        fragment.controller.showTitle = it == true
        fragment.controller.title = fragment.requireActivity().getString(2131821487)
    }
}
