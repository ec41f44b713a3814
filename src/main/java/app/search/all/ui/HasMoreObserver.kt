/*
 * Forwards each has-more value emitted by LiveData to the FeedListController's hasMore property.
 */
package app.search.all.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.search.result.all.SearchResultAllFragment

class HasMoreObserver(
    private val fragment: SearchResultAllFragment,
    private val controller: FeedListController
) : Observer<Boolean> {

    override fun onChanged(hasMore: Boolean) {
        controller.hasMore = hasMore
    }
}
