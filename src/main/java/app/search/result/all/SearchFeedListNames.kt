package app.search.result.all

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.main.feed.FeedResp
import app.feed.list.scroll.feedType
import retrofit2.Response
import java.util.WeakHashMap

/**
 * The names the search "all" page and its listeners use for a feed list's state (the ones the posts page
 * shares are in app.feed.list.scroll.SearchWorkListNames): each reads the view model's own value (the layout type is the response's column type; the work count is the
 * number of posts in the list).
 */
private val workCounts = WeakHashMap<FeedListViewModel, LiveData<Int>>()

val FeedListViewModel.loading: MutableLiveData<Boolean> get() = requesting
val FeedListViewModel.hasMoreLiveData: MutableLiveData<Boolean> get() = hasMoreChannel
val FeedListViewModel.feedListLiveData: MutableLiveData<List<Feed>> get() = feedList
val FeedListViewModel.layoutTypeLiveData: MutableLiveData<Int> get() = feedType
@Suppress("UNCHECKED_CAST")
val FeedListViewModel.networkErrorLiveData: MutableLiveData<String> get() = errorMessage as MutableLiveData<String>
/** The id of the post shown when the detail page was left. */
@Suppress("UNCHECKED_CAST")
val FeedListViewModel.searchResultLiveData: MutableLiveData<String> get() = feedIdMutable as MutableLiveData<String>
val FeedListViewModel.workCountLiveData: LiveData<Int>
    get() = workCounts.getOrPut(this) { Transformations.map(feedList) { it?.size ?: 0 } }

fun FeedListViewModel.initPageSize(pageSize: String) {
    this.pageSize = pageSize
}

/** Each page of the list is requested through loader. */
fun FeedListViewModel.setFeedLoader(loader: suspend () -> Response<FeedResp>) {
    feedRequester = { loader() }
}
