/*
 * Copies each emitted has-more flag into the fragment's hashtag controller so the list can show or
 * hide its load-more state.
 */
package app.search.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagController
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment

class HashTagHasMoreObserver(val fragment: SearchResultHashTagFragment) : Observer<Boolean> {

    override fun onChanged(hasMore: Boolean) {
        val controller: SearchResultHashTagController = fragment.controller
        controller.setHasMore(hasMore)
    }
}
