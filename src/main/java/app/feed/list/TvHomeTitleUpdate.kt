/*
 * Copies the response's HTTP status message, or null, into errorMessage.
 */
package app.feed.list

import com.zensarel.hlg.model.feedback.GarneBexHomeResp

internal suspend fun FeedListViewModel.handleTvHomeTitle(
    it: retrofit2.Response<GarneBexHomeResp>?,
) {
    errorMessage.value = it?.message()
}
