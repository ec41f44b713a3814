/*
 * Runs when a feed request ends. It logs the paging and loading state, then clears the requesting
 * flag and the loading indicator that matches the request type.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed

internal class RequestFinishedCoroutine(
    private val `$this_successObserver`: FeedListViewModel,
    private val `$requestType`: Int,
    private val `$requestScene`: Int,
    private val `$newFeedEnter`: (List<Feed?>) -> Unit,
) {
        public suspend operator fun invoke() {
            // This is logged before the flags are cleared, so it shows the loading values as they
            // stood during the request.
            timber.log.Timber.tag("FeedListViewModel").w("feed request result " + this.`$requestType` + " " + this.`$this_successObserver`.offset + " " + this.`$this_successObserver`.cursor + " " + this.`$this_successObserver`.classId + " " + this.`$this_successObserver`.className + " " + this.`$this_successObserver`.dropDownLoading.value + " " + this.`$this_successObserver`.upSlideLoading.value)
            
            this.`$this_successObserver`.requesting.value = false
            // Type 0 ends a refresh, 1 the drop-down load and 2 the up-slide load; any other type
            // clears only requesting.
            when (this.`$requestType`) {
                0 -> this.`$this_successObserver`.setRefreshing(false)
                1 -> this.`$this_successObserver`.dropDownLoading.value = false
                2 -> this.`$this_successObserver`.upSlideLoading.value = false
            }
        }
    }
