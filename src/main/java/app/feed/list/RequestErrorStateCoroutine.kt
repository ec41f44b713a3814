/*
 * Sets the view model's feed state to ERROR. Unlike the message variant, it takes no response and
 * leaves errorMessage as it was.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed


internal class RequestErrorStateCoroutine(
    private val `$this_successObserver`: FeedListViewModel,
    private val `$requestType`: Int,
    private val `$requestScene`: Int,
    private val `$newFeedEnter`: (List<Feed?>) -> Unit,
) {
        public suspend operator fun invoke() {
            this.`$this_successObserver`.feedState.value = FeedListState.ERROR
        }
    }
