/*
 * Copies each observed feed list into the controller as its feedList.
 */
package app.feed.list

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class FeedListObserver(private val fragment: FeedListFragment,private val controller: FeedListController) : Observer<List<Feed?>?> {
    override fun onChanged(feeds: List<Feed?>?) {
        // Null entries are dropped, but a null list stays null instead of becoming empty.
        controller.feedList = feeds?.filterNotNull()
    }
}
