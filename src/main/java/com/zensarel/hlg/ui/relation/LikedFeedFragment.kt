/*
 * Configures the shared feed list fragment to show one user's liked posts. It sets the request
 * lambda and disables scroll-to-top. On each resume it records a page view, and when the page is
 * the current user's own profile it also drops posts that the app state no longer marks as liked.
 */
package com.zensarel.hlg.ui.relation

import android.os.Bundle
import app.api.FeedApi
import app.base.event.EventBus
import app.media.store.state.AppState
import app.event.EventTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

@Route(path = "/app/profile/liked/feed")
class LikedFeedFragment : FeedListFragment() {
    companion object LikedFeedFragmentCompanion

    @Autowired(name = "user_id")
    @JvmField
    var userId: String = ""
    override fun getPagePath(): String = "/app/profile/liked/feed"
    override val contentPadding: Int get() = 0
    /**
     * Set once in onCreate by comparing the routed userId with the current user.
     */
    private var isOwnProfile = false

    override fun onControllerBuilt(feedListController: FeedListController) {
        // Removes every scrollTarget observer registered with this fragment as owner, so loading a
        // page does not scroll the liked list back to the top.
        viewModel.scrollTarget.removeObservers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda reads pageSize and cursor when it runs, so every call fetches the page after
        // the current cursor.
        viewModel.feedRequester = {
            FeedApi.provider.getApi().getLikedFeeds(userId, viewModel.pageSize, viewModel.cursor)
        }

        spanWidth = 16f
        isOwnProfile = userId == UserManager.currentUserId
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPage("PROFILE_LIKE_LIST", "", Bundle().apply {
            putString("user_id", userId)
        })
        if (isOwnProfile) {
            // A post with no entry in likeStates counts as not liked and is removed. If feedState
            // is null, nothing is removed.
            viewModel.feedList.value?.forEach { feed ->
                val likeData = (EventBus.instance.state as AppState).feedState
                if (likeData != null && likeData.likeStates[feed.itemId] != true) {
                    viewModel.removeFeed(feed)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
