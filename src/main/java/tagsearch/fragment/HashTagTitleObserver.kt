/*
 * Sets the controller's title visibility from the emitted flag, showing the title when the flag is
 * null, and reloads the title text from a string resource on each change.
 */
package tagsearch.fragment

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.hashtag.TagSearchResultHashTagController
import app.tagsearch.hashtag.TagSearchHashTagFragment

class HashTagTitleObserver(private val fragment: TagSearchHashTagFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        fragment.controller.setShowTitle(it ?: true)
        val controller: TagSearchResultHashTagController = fragment.controller
        val title = fragment.requireActivity().getString(2131821387)
        controller.title = title
    }

}
