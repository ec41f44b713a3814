/*
 * Applies a successful feed response to the view model: each feed is prepared, tracked and given
 * extras, the page is handed to feedLoader, then list state, paging values and hint text are
 * updated. A response with no body returns at once and changes nothing. feedState and
 * hasMoreChannel are decided from feedList after feedLoader has been given the page, so they
 * reflect the list as it then stands.
 */
package app.feed.list

import app.reporting.ReportManager
import com.zensarel.hlg.model.main.feed.FeedResp
import app.reporting.util.Logger
import retrofit2.Response as E

suspend fun FeedListViewModel.loadFeedCoroutine(apiResponse: E<FeedResp>, requestType: Int) {
    val resp = apiResponse.body() ?: return
    if (resp.data.isNullOrEmpty()) {
        val build = ReportManager.collectExtra()
        build["request"] = apiResponse.toString()
        ReportManager.sendLog("result_empty", build, getApplication())
        scene.value = 0
    } else {
        scene.value = 1
    }
    resp.data?.let { feedInfo ->
        feedInfo.forEachIndexed { index, feed ->
            prepareFeed(feedInfo, index, feed, resp.requestId)
            addAppearItem(feed)
            loadFeedExtras(feedInfo, index, feed)
        }
        Logger.tag("FeedListViewModel").debug("feed resp $requestType $offset $cursor ${feedInfo.size}")
        setPageIndex(feedInfo.size)
    }
    feedLoader(requestType, feedList.value?.toMutableList(), resp.data, resp.hasMore) { list, startRefreshId ->
        feedList.value = list
        if (startRefreshId != null) {
            groupIdLive.value = startRefreshId
        }
    }
    // Emptiness is judged on feedList as feedLoader left it, not on this page alone.
    if (feedList.value.isNullOrEmpty()) {
        feedState.value = FeedListState.EMPTY
        hasMoreChannel.value = false
    } else {
        feedState.value = FeedListState.NORMAL
        // A non-empty noFeedPicUrl forces hasMoreChannel to false even when resp.hasMore is true;
        // the same URL becomes hintText below.
        if (resp.noFeedPicUrl.isNullOrEmpty()) {
            hasMoreChannel.value = resp.hasMore
        } else {
            hasMoreChannel.value = false
        }
    }
    setLastFeedId(serializeFeedIds(resp.data))
    scrollTarget.value = resp.columnType
    setCursor(resp.recTimeStamp)
    refreshToken.value = resp.requestId
    setOffset(resp.pageNo)
    hintText.value = resp.noFeedPicUrl
}
