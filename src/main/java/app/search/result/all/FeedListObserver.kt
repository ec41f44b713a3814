/*
 * Forwards each feed list the observed LiveData emits, null included, into the controller's
 * feedList.
 */
package app.search.result.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class FeedListObserver(private val fragment: SearchResultAllFragment, private val controller: FeedListController) : Observer<List<Feed>> {

    override fun onChanged(list: List<Feed>?) {
        controller.feedList = list
    }
}
