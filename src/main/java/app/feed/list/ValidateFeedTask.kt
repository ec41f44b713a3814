/*
 * Looks up video info for the feed's item. If info is found, it replaces the list entry at index
 * with the feed merged with that info, logs it and returns Unit. Otherwise it returns null and
 * leaves the list unchanged.
 */
package app.feed.list

import app.fake.FakeVideoRepository
import app.reporting.util.Logger
import com.zensarel.hlg.model.main.feed.Feed

class ValidateFeedTask(private val feed: Feed, private val list: MutableList<Feed>, private val index:Int) {
    suspend operator fun invoke(): Unit? {
        val info = FakeVideoRepository.findInfo(feed.itemId)
        return info?.let {
            // index must lie within list, or this assignment throws IndexOutOfBoundsException.
            list[index] = FakeVideoRepository.withInfo(feed, it)
            Logger.log("video fake get feed ${feed.itemId} ${it.likeStatus} ${it.likeCount} ${it.followStatus}")
        }
    }
}
