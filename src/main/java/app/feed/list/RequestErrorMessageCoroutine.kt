package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

internal class RequestErrorMessageCoroutine(
    private val `$this_successObserver`: AllTabViewModel,
    private val `$requestType`: Int,
    private val `$requestScene`: Int,
    private val `$newFeedEnter`: (List<Feed?>) -> Unit,
) {
        public suspend operator fun invoke(it: retrofit2.Response<*>?) {
            // A null argument or null c() result stores a null message; the state still becomes
            // ERROR.
            this.`$this_successObserver`.errorMessage().value = it?.errorBody()?.string()
            this.`$this_successObserver`.listState().value = FeedListState.ERROR
        }
    }
