/*
 * Pushes each feed list emitted by the observed LiveData into the feed list controller by
 * assigning its feedList property.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class FeedListObserver<T>(
    private val host: ProfileFeedBaseFragment,
    private val feedListController: FeedListController,
) : Observer<List<Feed>> {
    override fun onChanged(value: List<Feed>) {
        feedListController.feedList = value
    }
}
