package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed

internal class RequestFinishedCoroutine(
    private val `$this_successObserver`: AllTabViewModel,
    private val `$requestType`: Int,
    private val `$requestScene`: Int,
    private val `$newFeedEnter`: (List<Feed?>) -> Unit,
) {
        public suspend operator fun invoke() {
            s.a.b.a("FeedListViewModel").f("feed request result " + this.`$requestType` + " " + this.`$this_successObserver`.requestPage() + " " + this.`$this_successObserver`.requestOffset() + " " + this.`$this_successObserver`.tabId() + " " + this.`$this_successObserver`.requestIndex() + " " + this.`$this_successObserver`.isLoadingMore().value + " " + this.`$this_successObserver`.isLoadingPrevious().value, *arrayOfNulls(0))
            
            // The general request flag is cleared whatever the type.
            this.`$this_successObserver`.isRequesting().value = false
            // 0 clears refreshing, 1 load-more, 2 load-previous; other values clear nothing else.
            when (this.`$requestType`) {
                0 -> this.`$this_successObserver`.setRefreshing(false)
                1 -> this.`$this_successObserver`.isLoadingMore().value = false
                2 -> this.`$this_successObserver`.isLoadingPrevious().value = false
            }
        }
    }
