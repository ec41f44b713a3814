/*
 * Copies each observed has-more flag onto the controller's hasMore property.
 */
package app.tagsearch.hashtag

import androidx.lifecycle.Observer

class HasMoreObserver(
    private val fragment: TagSearchHashTagFragment
) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {

        fragment.controller.hasMore = it
    }
}
