/*
 * Applies a loaded profile response to the view model and to the rest of the app. It compares the
 * loaded author with the one shown, stores the author and page fields, then either updates the
 * local author store for the current user or broadcasts a follow status for anyone else, and
 * always broadcasts a user update. Finally it may trigger loadMore, sets the tabs, and for the
 * current user sets FeedbackFlag.
 */
package app.profile.content

import app.media.AuthorStore
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.base.event.model.UserUpdateEvent
import app.follow.model.FollowStatus
import app.feedback.viewmodel.FeedbackFlag
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.ProfileResp
import retrofit2.Response

class ProfileRefreshCoroutine(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(response: Response<ProfileResp>) {
        val resp = response.body()
        // A missing body leaves all view model state untouched and posts no events.
        resp ?: return
        // true when any shown author field differs from the loaded profile
        val isScrolling =
            viewModel.author.value?.age != resp.author.age || viewModel.author.value?.avatar?.url != resp.author.avatar.url
                    || viewModel.author.value?.nickName != resp.author.nickName
                    || (
                    viewModel.author.value?.gender != resp.author.gender
                            || viewModel.author.value?.publishNum != resp.author.publishNum
                            || viewModel.author.value?.collectNum != resp.author.collectNum
                    )

        viewModel.pageScrolling.value = isScrolling
        // fill in a placeholder text when the author has no social info
        val authorInfo = if (resp.author.social == null) {
            resp.author.copy(social = MainAppLike.get().getString(R.string.please_right_on_setting))
        } else resp.author
        // Assigning only on change keeps author observers from being notified again with an equal
        // value.
        if (viewModel.author.value != authorInfo) {
            viewModel.author.value = authorInfo
        }
        viewModel.chargeEnabled.value = resp.isChargeEnabled
        viewModel.hashTagInfo.value = resp.hashTagInfo
        viewModel.hasMore.value = resp.hasMore
        viewModel.shareUrl.value = resp.shareUrl
        viewModel.banner.value = resp.banner
        if (resp.author.userId == UserManager.currentUserId) {
            AuthorStore.update(authorInfo)
        } else {
            EventBus.get().post(
                FollowEvent(
                    resp.author.userId,
                    FollowStatus(resp.author.followStatus, resp.author.followMeStatus)
                )
            )
        }
        // A null chargeTotalCount is sent as "0".
        EventBus.get().post(
            UserUpdateEvent(
                resp.author.userId,
                resp.author.chargeTotalCount ?: "0"
            )
        )

        if (resp.isPageScrolling) viewModel.loadMore()
        viewModel.tabIndex.value = resp.tabs
        if (UserManager.currentUserId == resp.author.userId) {
            // Any certificate type other than 1, or no certificate at all, turns the flag off.
            FeedbackFlag.enabled = resp.author.certificate?.type == 1
        }
    }

}
