/*
 * Applies one successful feed response to the view model's LiveData state. It reads the FeedResp
 * body, updates the loading, result, session, request and cursor values, and hands the new items
 * to the newFeedEnter callback and the per-item hooks. It then passes the current and new lists to
 * the view model's feed merger, whose callback publishes the merged list and any banner. List
 * state and hasMore are derived from the list after merging, and the remaining response metadata
 * is stored last.
 */
package app.feed.list

import app.tracker.EventTracker
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.main.feed.FeedResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

internal class FeedResponseCoroutine(
    private val `$this_successObserver`: FeedListViewModel,
    private val `$requestType`: Int,
    private val `$requestScene`: Int,
    private val `$newFeedEnter`: (List<Feed?>) -> Unit,
) {
        public suspend operator fun invoke(it: retrofit2.Response<*>) {
            // A null body returns before any state is touched.
            val feedResp = it.body() as FeedResp? ?: return
            // The first-request loading flag is cleared only for tab "0", and only while it is the
            // first request.
            if (this.`$this_successObserver`.tabId() == "0" && this.`$this_successObserver`.isFirstRequest()) {
                this.`$this_successObserver`.firstRequestLoading().value = false
            }
            // An empty or null feed list is tracked as a result_empty event carrying the raw
            // response text and sets resultState to 0; a non-empty list sets it to 1.
            if (feedResp.feeds().isNullOrEmpty()) {
                val params = EventTracker.tracker.createParams()
                params["request"] = it.toString()
                EventTracker.tracker.track("result_empty", params, this.`$this_successObserver`.application)
                this.`$this_successObserver`.resultState().value = 0
            } else {
                this.`$this_successObserver`.resultState().value = 1
            }
            this.`$this_successObserver`.sessionIdLiveData().value = feedResp.sessionId()
            this.`$this_successObserver`.requestIdLiveData().value = feedResp.requestId()
            this.`$this_successObserver`.cursorLiveData().value = feedResp.cursor()
            // feedList stays null when the response has no feeds, so the merger then receives null
            // as the new items.
            val feedList = feedResp.feeds()?.also { list ->
                this.`$newFeedEnter`(list)
                // Each item gets prepareFeed, onFeedReceived and preloadFeed in that order,
                // together with its index in the response list.
                list.forEachIndexed { index, feed ->
                    this.`$this_successObserver`.prepareFeed(list, index, feed, feedResp.requestId())
                    this.`$this_successObserver`.onFeedReceived(feed)
                    this.`$this_successObserver`.preloadFeed(list, index, feed)
                }
                timber.log.Timber.tag("FeedListViewModel").w("feed resp " + this.`$requestType` + " " + this.`$this_successObserver`.tabId() + " " + this.`$this_successObserver`.requestIndex() + " " + list.size, *arrayOfNulls(0))
                this.`$this_successObserver`.onFeedsLoaded(feedResp.feeds()!!.size)
            }
            // The callback always replaces feedList but sets the banner only when one is given, so
            // a null banner keeps the previous value.
            this.`$this_successObserver`.feedMerger().invoke(this.`$requestType`, this.`$this_successObserver`.feedList().value, feedList, feedResp.hasMore(), fun(it: List<Feed>, banner: String?) {
                this.`$this_successObserver`.feedList().value = it
                if (banner != null) {
                    this.`$this_successObserver`.bannerLiveData().value = banner
                }
            })
            
            // This reads feedList after the merger call, so it checks the published list rather
            // than the response alone.
            if (this.`$this_successObserver`.feedList().value.isNullOrEmpty()) {
                this.`$this_successObserver`.listState().value = FeedListState.EMPTY
                this.`$this_successObserver`.hasMoreLiveData().value = false
            } else {
                this.`$this_successObserver`.listState().value = FeedListState.NORMAL
                // A non-empty end tip forces hasMore to false; for example, hasMore true with
                // endTip "No more" still stops further loading.
                if (feedResp.endTip().isNullOrEmpty()) {
                    this.`$this_successObserver`.hasMoreLiveData().value = feedResp.hasMore()
                } else {
                    this.`$this_successObserver`.hasMoreLiveData().value = false
                }
            }
            // Feed ids are collected from this response's items, not from the merged list.
            this.`$this_successObserver`.updateFeedIds(this.`$this_successObserver`.collectFeedIds(feedResp.feeds()))
            this.`$this_successObserver`.statusLiveData().value = feedResp.status()
            this.`$this_successObserver`.setPageInfo(feedResp.pageInfo())
            this.`$this_successObserver`.lastRequestIdLiveData().value = feedResp.requestId()
            this.`$this_successObserver`.setExtraInfo(feedResp.extraInfo())
            this.`$this_successObserver`.endTipLiveData().value = feedResp.endTip()
        }
    }
