/*
 * Builds one inner-flow request from the explore model's current item, class id and request id
 * plus the logged-in user id; the param map is not used.
 */
package app.media

import app.api.DetailFeedApi
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.base.UserManager

class ExploreFeedRequest(private val exploreModel: FeedListViewModel) {
    suspend fun request(param: java.util.HashMap<String, String>?): Any {


        // currentItemId must already hold a value, or the !! throws before any call is made.
        return DetailFeedApi.createService().getPushInnerFlow(
            feedId = exploreModel.currentItemId.value!!,
            tabId = exploreModel.classId,
            userId = UserManager.userId,
            requestId = exploreModel.requestId.value ?: ""
        )
    }
}
