/*
 * Submits a review of type reviewType for the feed's itemId, returning the service result.
 */
package app.feed.list

import app.api.HandleItemApi
import com.zensarel.hlg.model.main.feed.Feed

suspend fun reviewFeedRequest(feed: Feed, reviewType: Int) =
    HandleItemApi.getHandleItemService().handleItem(
        feed.itemId,
        reviewType
    )
