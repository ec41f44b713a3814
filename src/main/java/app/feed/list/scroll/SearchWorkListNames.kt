package app.feed.list.scroll

import androidx.lifecycle.MutableLiveData
import app.feed.list.FeedListState
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.main.feed.FeedResp
import retrofit2.Response

/**
 * The names the search result's posts page and its listeners use for a feed list: each reads the
 * view model's own value (the layout type is the response's column type; the running request is
 * also what marks the posts section as loading; the post to scroll to is the one left in detail).
 */
fun FeedListViewModel.feedList(): MutableLiveData<List<Feed>> = feedList
fun FeedListViewModel.feedState(): MutableLiveData<FeedListState> = feedState
fun FeedListViewModel.hasMore(): MutableLiveData<Boolean> = hasMoreChannel
val FeedListViewModel.hasMore: MutableLiveData<Boolean> get() = hasMoreChannel
val FeedListViewModel.isLoading: MutableLiveData<Boolean> get() = requesting
fun FeedListViewModel.listState(): MutableLiveData<Boolean> = requesting
val FeedListViewModel.listState: MutableLiveData<FeedListState> get() = feedState
@Suppress("UNCHECKED_CAST")
fun FeedListViewModel.feedType(): MutableLiveData<Int> = scrollTarget as MutableLiveData<Int>
val FeedListViewModel.feedType: MutableLiveData<Int> get() = feedType()
@Suppress("UNCHECKED_CAST")
fun FeedListViewModel.networkError(): MutableLiveData<String> = errorMessage as MutableLiveData<String>
@Suppress("UNCHECKED_CAST")
fun FeedListViewModel.scrollToWork(): MutableLiveData<String> = feedIdMutable as MutableLiveData<String>
fun FeedListViewModel.cursor(): String = cursor
/** Posts still ahead of the last shown one when the next page is asked for, doubled: a page. */
val FeedListViewModel.preloadCount: Int get() = pageSize.toInt()
fun FeedListViewModel.load(requestType: Int) = loadFeeds(requestType)

/** Each page of the list is requested through request. */
fun FeedListViewModel.setFeedRequest(request: suspend () -> Response<FeedResp>) {
    feedRequester = { request() }
}
