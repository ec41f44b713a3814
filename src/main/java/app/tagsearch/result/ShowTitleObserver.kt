package app.tagsearch.result

import androidx.lifecycle.Observer
import app.tagsearch.user.TagSearchResultUserFragment

/**
 * Sets the controller's title visibility, treating null as false, and sets its title from a fixed
 * string resource on every change.
 */
class ShowTitleObserver(
    private val fragment: TagSearchResultUserFragment
) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        fragment.controller.showTitle = it == true
        fragment.controller.title = fragment.requireActivity().getString(2131821387)
    }
}
