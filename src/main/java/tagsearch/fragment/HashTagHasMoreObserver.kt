/*
 * Copies each emitted hasMore value onto the fragment controller's field of the same name.
 */
package tagsearch.fragment

import androidx.lifecycle.Observer
import app.tagsearch.hashtag.TagSearchHashTagFragment

class HashTagHasMoreObserver(private val fragment: TagSearchHashTagFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        val controller = fragment.controller
        controller.hasMore = it
    }

}
