/*
 * Observes the feed list LiveData and assigns each emitted list directly to the
 * FeedListController's feedList.
 */
package app.search.all.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.search.result.all.SearchResultAllFragment

class FeedListObserver(
    private val fragment: SearchResultAllFragment,
    private val controller: FeedListController
) : Observer<List<Feed>> {

    override fun onChanged(feeds: List<Feed>?) {
        // A null emission is assigned as is rather than being replaced by an empty list.
        controller.feedList = feeds
    }
}
