/*
 * Wires a hashtag-channel home response into the feed list model. It forwards the response to the
 * callback, makes the first channel's hashtag current, then installs three hooks on the model. The
 * selection hook asks for more pages, the requester fetches one page for the current hashtag, and
 * the loader merges fetched feeds into the matching channel and splices that channel's feeds back
 * into the shown list.
 */
package app.media

import app.api.FeedApi
import app.feed.channel.ui.DetailShareViewModel
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.feedback.GarneBexHomeResp
import com.zensarel.hlg.model.main.feed.Feed
import timber.log.Timber

class GarneBexHomeHandler(
    private val callback: (GarneBexHomeResp) -> Unit,
    private val garneBexViewModel: FeedListViewModel,
    private val channelViewModel: DetailShareViewModel
) : (GarneBexHomeResp) -> Unit {
    override fun invoke(homeData: GarneBexHomeResp) {
        callback(homeData)
        // An empty hashTagFeeds list throws here, after the callback has already run.
        garneBexViewModel.hashTagId.value = homeData.hashTagFeeds[0].hashTag.id // initial hashtagId
        // Only feeds of the current hashtag count; with 10 of them, selecting index 6 to 9 while
        // hasMoreChannel is true calls loadFeeds(2, 2).
        garneBexViewModel.onFeedSelected = {
            garneBexViewModel.feedList.value?.filter { t -> t.hashtagId == garneBexViewModel.hashTagId.value }?.let { list ->
                list.forEachIndexed { index, feed ->
                    if (index > list.size - 5 && feed.itemId == it && garneBexViewModel.hasMoreChannel.value == true
                    ) {
                        garneBexViewModel.loadFeeds(2, 2)
                    }
                }
            }


        }
        // Missing params fall back to request type 3 and scene 0, and a missing hashtag to "0".
        garneBexViewModel.feedRequester = { param ->
            FeedApi.provider.getApi().getBtvVideoFeed(
                imprGids = garneBexViewModel.lastFeedId,
                tabId = "-6",
                hashtagId = garneBexViewModel.hashTagId.value ?: "0",
                requestType = param?.get("request_type")?.toInt() ?: 3,
                feedScene = param?.get("request_scene")?.toInt() ?: 0,
                false,
                requestId = garneBexViewModel.requestId.value ?: "",
            )
        }
        // Runs after a page arrives; a channel takes the whole page only when the page's first
        // feed carries that channel's hashtag id.
        garneBexViewModel.feedLoader = { pageType, localFeedList, feedDetail, hasMore, update ->
            homeData.hashTagFeeds.forEachIndexed { index, channel ->
                var find = false
                feedDetail?.firstOrNull()?.hashTags?.let { tags ->
                    for (tag in tags) {
                        if (tag != null && tag.id == channel.hashTag.id) {
                            find = true
                        }
                    }
                }
                // Every later feed in the page joins the channel, whatever its own tags.
                if (find) {
                    val add = mutableListOf<Feed>()
                    // Item ids already in the channel are skipped. New feeds are tagged with the
                    // channel id as hashtagId.
                    feedDetail?.forEach { feed ->
                        channel.feeds.find {
                            it.itemId == feed.itemId
                        }?.let {
                            Timber.tag("garnebex load more dup ${feed.title} ")
                        } ?: add.add(feed.copy(hashtagId = channel.hashTag.id).also {
                            Timber.tag("garnebex load more " + feed.title + " ")

                        })
                    }
                    // pageType 1 replaces the channel's feeds. The current item moves to the last
                    // added feed when there is one.
                    if (pageType == 1) {
                        channel.feeds.clear()
                        add.lastOrNull()?.let { garneBexViewModel.currentItemId.value = it.itemId }
                    }
                    channel.feeds.addAll(add)
                    Timber.tag("garnebex load more hasmore $hasMore ")

                    // The entry is replaced with a copy whose hasMore comes from this load.
                    homeData.hashTagFeeds[index] = channel.copy(hasMore = hasMore)
                }

            }
            var insertAt = 0
            // Walk backwards so removals do not shift the indices still to be visited
            localFeedList?.let { list ->
                for (index in list.size - 1 downTo 0) {
                    val feed = list[index]
                    // The loop runs backwards, so insertAt ends at the lowest removed index; for
                    // [x, h, h, x] with h current it removes 2, then 1, and insertAt is 1. With no
                    // match it stays 0.
                    if (feed.hashtagId == garneBexViewModel.hashTagId.value) {
                        list.removeAt(index)
                        insertAt = index
                    }
                }
            }
            homeData.hashTagFeeds.first { it.hashTag.id == garneBexViewModel.hashTagId.value }.let {
                localFeedList?.addAll(insertAt, it.feeds)
                // The switcher state is rebuilt only when the share model has a current tag.
                channelViewModel.currentTag.value?.hashTag?.id?.let { channelId ->
                    garneBexViewModel.buildSwitcherState(channelId) { switchData ->
                        channelViewModel.switchData.value = switchData
                    }
                }
                // The merged list goes to update with null as the second argument.
                update(localFeedList, null)
            }
        }


    }
}
