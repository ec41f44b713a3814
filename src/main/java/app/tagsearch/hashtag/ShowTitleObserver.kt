/*
 * Sets the controller's title visibility, treating null as true, and resets its title from a
 * string resource each time.
 */
package app.tagsearch.hashtag

import androidx.lifecycle.Observer

class ShowTitleObserver(private val fragment: TagSearchHashTagFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        fragment.controller.setShowTitle(t ?: true)
        fragment.controller.title = fragment.requireActivity().getString(2131821487)
    }
}
