package tagsearch.fragment

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.hashtag.TagSearchResultHashTagFragment

class HashTagHasMoreObserver(private val fragment: TagSearchResultHashTagFragment) : Observer<Boolean> {
    /**
     * Forwards each hasMore value unchanged to the controller.
     */
    override fun onChanged(it: Boolean) {
        val controller = fragment.controller
        controller.setHasMore(it)
    }

}
