/*
 * Observer that forwards each recommendation list, null included, to the controller's
 * followRecommendList property.
 */
package follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.follow.FollowRecommend
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class RecommendListObserver(private val controller: FeedListController) : Observer<List<FollowRecommend>> {
    override fun onChanged(list: List<FollowRecommend>?) {
        controller.followRecommendList = list
    }
}
