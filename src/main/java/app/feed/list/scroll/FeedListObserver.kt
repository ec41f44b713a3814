/*
 * Sets the controller's feedList to each list that the view model's feed LiveData emits, so the
 * controller always holds the most recent emission.
 */
package app.feed.list.scroll

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class FeedListObserver(private val fragment: SearchResultWorkFragment, private val controller: FeedListController) : Observer<List<Feed>> {
    override fun onChanged(feeds: List<Feed>) {

        controller.feedList = feeds
    }
}
