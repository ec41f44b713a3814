/*
 * Forwards each new recommended-user list, or null, straight into the feed list controller's
 * followRecommendList property.
 */
package app.feed.follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.follow.FollowRecommend
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class FollowRecommendObserver(private val controller: FeedListController) : Observer<MutableList<FollowRecommend>?> {
    override fun onChanged(it: MutableList<FollowRecommend>?) {
        controller.followRecommendList = it
    }
}
