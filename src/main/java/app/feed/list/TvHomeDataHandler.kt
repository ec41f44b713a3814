/*
 * Runs only when it.a() is non-null. For each hashtag group, it posts an event for every feed and
 * copies the feed with that group's topic id and name. It then stores the rewritten response,
 * flags more channels, hands the response to callback and enters the current hashtag channel.
 */
package app.feed.list

import com.zensarel.hlg.model.feedback.GarneBexHomeResp
import com.zensarel.hlg.model.main.feed.Feed

internal suspend fun FeedListViewModel.handleTvHomeData(
    it: retrofit2.Response<GarneBexHomeResp>,
    callback: (data: GarneBexHomeResp) -> Unit
) {
    it.a()?.also { dataResp ->
        setPendingIds(dataResp.pendingIds)
        setPendingTag(dataResp.pendingTag)

        dataResp.hashTagFeeds.forEachIndexed { index, hashTagFeed ->
            val data = ArrayList<Feed>()
            hashTagFeed.data.let { list ->
                list.forEach { feed ->
                    postFeedEvents(feed)
                    data.add(feed.copy(topicId = hashTagFeed.topic.id, topicName = hashTagFeed.name))
                }
            }
            dataResp.hashTagFeeds[index] = hashTagFeed.copy(data = data)
        }

        setHomeResp(dataResp)

        this.hasMoreChannel.value = true

        callback.invoke(dataResp)

        // Uses an empty id when hashTagId holds null.
        val topId = this.hashTagId.value ?: ""
        enterChannel(topId)
    }
}
