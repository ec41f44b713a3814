/*
 * Suspending fetch of follow recommendations, using the follow view model's current cursor and a
 * fixed second argument of 10.
 */
package follow.observers

import app.api.FeedFollowService
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

suspend fun followCountCoroutine(fragment: FollowFragment) =
    FeedFollowService.service.fetchFollowRecommendUsers(
        fragment.followViewModel.cursor,
        10
    )
