/*
 * If FakeWorkManager has an entry for the feed's item id, replaces list[i] with the feed merged
 * with that entry. Otherwise the list is left unchanged.
 */
package app.feed.list

import app.publish.fake.FakeWorkManager
import com.zensarel.hlg.model.main.feed.Feed

fun validateFeedCoroutine(feed: Feed, list: MutableList<Feed>, i: Int) {
    val workInfo = FakeWorkManager.getByItemId(feed.itemId) ?: return
    val updatedFeed = FakeWorkManager.mergeFakeIntoFeed(feed, workInfo)
    // i must be a valid index of list, or this throws.
    list[i] = updatedFeed
    timber.log.Timber.tag("video fake get feed ${feed.itemId} ${workInfo.videoCover} ${workInfo.width} ${workInfo.height}")
}
