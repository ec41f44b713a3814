/*
 * Suspending follow-feed fetch from the view model's cursor; a missing last feed id or request id
 * is sent as an empty string.
 */
package follow.observers

import app.api.FeedFollowService
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

suspend fun followLoadCoroutine(fragment: FollowFragment) =
    FeedFollowService.service.fetchFollowFeed(fragment.viewModel.cursor, fragment.viewModel.lastFeedId ?: "", fragment.viewModel.requestId.value ?: "")
