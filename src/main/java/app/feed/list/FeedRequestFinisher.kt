/*
 * Ends a feed request by clearing the requesting flag and the indicator for its type, and for
 * classId "-3" reports the time elapsed since begin.
 */
package app.feed.list

import app.media.timing.MediaTimeReporter
import app.reporting.util.Logger

suspend fun FeedListViewModel.finishFeedRequest(requestType: Int, begin: Long) {
    Logger.tag("FeedListViewModel").debug("feed request result $requestType $classId $className $offset $cursor ${dropDownLoading.value} ${upSlideLoading.value}")
    requesting.value = false
    // Type 0 clears refreshing, 1 dropDownLoading, 2 upSlideLoading; any other value leaves all
    // three as they are.
    when (requestType) {
        0 -> setRefreshing(false)
        1 -> dropDownLoading.value = false
        2 -> upSlideLoading.value = false
    }
    if(classId=="-3"){
        val end=System.currentTimeMillis()
        val duration=end-begin
        MediaTimeReporter.report(duration,getApplication())
    }
}
