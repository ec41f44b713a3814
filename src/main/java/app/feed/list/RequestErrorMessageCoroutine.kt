/*
 * Records a failed feed request by storing the error body text in errorMessage and setting the
 * feed state to ERROR.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed


internal class RequestErrorMessageCoroutine(
    private val `$this_successObserver`: FeedListViewModel,
    private val `$requestType`: Int,
    private val `$requestScene`: Int,
    private val `$newFeedEnter`: (List<Feed?>) -> Unit,
) {
        public suspend operator fun invoke(it: retrofit2.Response<*>?) {
            // A null response or a missing error body stores null.
            this.`$this_successObserver`.errorMessage.value = it?.errorBody()?.string()
            this.`$this_successObserver`.feedState.value = FeedListState.ERROR
        }
    }
