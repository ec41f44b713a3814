/*
 * Suspending call that sends the feed's item id to the status update API and returns its result.
 */
package app.feed.list

import app.api.FeedStatusApi
import com.zensarel.hlg.model.main.feed.Feed

suspend fun FeedListViewModel.deleteFeed(feed: Feed) =
    FeedStatusApi.getApi().updateFeedStatus(feed.itemId)
