/*
 * Shows the follow feed: the followed users' posts through the inherited feed list, and a list of
 * recommended users when the user is logged out or follows nothing. onCreate needs ARouter
 * injection first, because the injected tab, padding and title values are read later in onCreate
 * and in onViewCreated. Two view models work together: viewModel drives the feed requests and
 * their load state, and followViewModel pages the recommended users. applyLoadState and
 * loadMoreIfNeeded call loadMore, which requests recommendations when the feed ends up empty or
 * fits on one screen.
 */
package com.zensarel.hlg.ui.main.content.feed.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.api.FeedFollowService
import app.base.LaunchHelper
import app.feed.report.FeedReporter
import app.event.EventTracker
import app.main.garnebex.MainCommonViewModel
import app.main.feed.FeedViewModel
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment
import app.feed.follow.observers.FollowLoginObserver
import app.feed.follow.observers.FollowRefreshObserver
import app.feed.follow.observers.FollowRecommendObserver
import app.feed.follow.observers.FollowVisibilityObserver
import app.feed.follow.observers.FollowRequestObserver
import app.feed.follow.observers.LoadingObserver
import app.feed.follow.observers.HasMoreObserver
import app.feed.follow.observers.ShowItemsObserver
import app.feed.follow.observers.FollowRecommendViewModel
import app.toast.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.feed.list.FeedListState
import app.hlg.core.base.LoginGuard
import kotlinx.android.synthetic.main.fragment_follow.*

@Route(path = "/app/main/content/feed/follow")
class FollowFragment : FeedListFragment() {
    // Counts resumes. onCreate sets its starting value and onResume adds one each time.
    var resumeCount = 0
    var hasLoaded = false
    @Autowired(name = "main_container_tab")
    @JvmField
    var mainContainerTab: MainContainerTab? = null

    @Autowired(name = "show_title")
    @JvmField
    var showTitle = false

    @Autowired(name = "top_padding")
    @JvmField
    var topPadding = 0

    val mainTabViewModel by activityViewModels<FeedViewModel>()
    val sharedViewModel by activityViewModels<MainCommonViewModel>()
    val followViewModel by viewModels<FollowRecommendViewModel>()

    override fun getPagePath(): String = "/app/main/content/feed/follow"

    // Runs retryAction first so the recommend list is cleared and the list is at the top. A
    // logged-in user then reloads the feed and clears the follow dot. Otherwise the state goes to
    // EMPTY and the pull-to-refresh spinner stops, since no request will end it.
    override fun reload() {
        retryAction.invoke()
        if (UserManager.isLogin()) {
            viewModel.loadFeeds(1)
            sharedViewModel.clearFollowDot()
        } else {
            viewModel.feedState.value = FeedListState.EMPTY
            refreshLayout.isRefreshing = false
        }
    }

    // For example, topPadding 0 gives super.contentPadding, -1 gives 0, and 48 gives 48.
    override val contentPadding: Int get() {
        // 0 falls back to the default padding, -1 means no padding
        val padding =
            if (topPadding == 0) super.contentPadding else if (topPadding == -1) 0 else topPadding
        return padding
    }

    // Does nothing while the newest recommendations are loading. An empty or null recommend list
    // starts a first request with 0. A list that already has items asks for more with 2, but only
    // when followViewModel is refreshing.
    fun loadMore() {
        if (followViewModel.loadingNewest.value == true) return
        val currentList = followViewModel.recommendList.value
        if (currentList.isNullOrEmpty()) {
            followViewModel.requestData(0)
        } else {
            if (followViewModel.refreshing.value == true) followViewModel.requestData(2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // The list's tab id, as the recommend tab sets its own: the detail page's inner flow names this list by it.
        mainContainerTab?.code?.let { viewModel.classId = it }
        // The feed request pages with the view model's cursor and last feed id. A missing id is
        // sent as an empty string.
        viewModel.feedRequester = {
            FeedFollowService.service
                .fetchFollowFeed(viewModel.cursor, viewModel.lastFeedId ?: "", viewModel.requestId.value ?: "")
        }

        viewModel.setRefreshing(true)
        // Sets scene to 1 only when no scene is set yet, so a scene already in the view model is
        // kept.
        if (viewModel.scene.value == null) viewModel.scene.value = 1
        // A logged-out user gets the EMPTY state without a request. applyLoadState then shows the
        // no-follow view and loads recommendations.
        if (!UserManager.isLogin())
            viewModel.feedState.value = FeedListState.EMPTY
        else
            viewModel.loadFeeds(0)

        UserManager.loginInfoLiveData.observe(this, FollowLoginObserver(this))
        // Recommended users are fetched 10 per page from the recommend view model's cursor.
        followViewModel.setRequestFunction {
            FeedFollowService.service.fetchFollowRecommendUsers(followViewModel.cursor, 10)
        }

        sharedViewModel.feedRefresh.observe(this, FollowRefreshObserver(this))

        // Start one step behind when the first feed tab has type 2
        resumeCount =
            if (mainTabViewModel.feedTab.value?.tabs?.size ?: 0 > 0 &&
                (mainTabViewModel.feedTab.value?.tabs?.get(0)?.type) == 2
            ) -1 else 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_follow, container, false)

    override fun onResume() {
        super.onResume()
        LaunchHelper.checkLogin(requireContext())
        if (mainContainerTab != null) {
            // Sets the report entry source only when the fragment has a tab, that is, when it is
            // hosted as a main container tab.
            FeedReporter.enterSource = "FOLLOW"
        }
        EventTracker.trackPage(
            mainContainerTab?.key ?: "",
            mainContainerTab?.title ?: ""
        )
        resumeCount = resumeCount.inc()
    }

    override fun onStop() {
        super.onStop()
        if (LoginGuard.isAttached()) {
            LoginGuard.detach(1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The spacer height takes contentPadding, so topPadding must already be injected in
        // onCreate.
        val topSpaceView = topSpace
        if (topSpaceView != null) {
            val params = topSpaceView.layoutParams as LinearLayout.LayoutParams
            params.height = contentPadding
            topSpaceView.layoutParams = params
        }
        if (showTitle)
            followTitle.visibility = View.VISIBLE
        else
            followTitle.visibility = View.GONE
        mainList.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewModel.refreshing.observe(viewLifecycleOwner, FollowVisibilityObserver(this))

        sharedViewModel.followRefresh.observe(viewLifecycleOwner, FollowRequestObserver(this))

        // Only clears the follow dot when the fragment is resumed and the user is logged in.
        // Setting recommendList to null makes the next loadMore start over with request 0.
        retryAction = {
            if (isResumed && UserManager.isLogin()) sharedViewModel.clearFollowDot()
            followViewModel.recommendList.value = null
            mainList.scrollToPosition(0)
        }

        viewModel.requesting.observe(viewLifecycleOwner, LoadingObserver(this))
    }

    // feedListController.hasMore starts as true. After that it follows the recommend view model
    // through the registered observers.
    override fun onControllerBuilt(feedListController: FeedListController) {
        followViewModel.recommendList.observe(
            viewLifecycleOwner,
            FollowRecommendObserver(feedListController)
        )
        viewModel.refreshing.removeObservers(this)
        feedListController.hasMore = true
        followViewModel.refreshing.observe(
            viewLifecycleOwner,
            HasMoreObserver(feedListController)
        )
        followViewModel.hasMore.observe(
            viewLifecycleOwner,
            ShowItemsObserver(feedListController)
        )
    }

    override fun applyLoadState(
        state: FeedListState?,
        feedListController: FeedListController,
        activity: FragmentActivity
    ) {
        when (state) {
            FeedListState.NORMAL -> {
                feedListController.networkError = false
                errorContainer.visibility = View.GONE
                mainList.visibility = View.VISIBLE
                feedListController.showNoFollow = false
            }

            // Turns off viewModel.refreshing, so loadMoreIfNeeded's refreshing check passes. It
            // then fills the empty feed with recommended users.
            FeedListState.EMPTY -> {
                feedListController.networkError = false
                errorContainer.visibility = View.GONE
                mainList.visibility = View.VISIBLE
                feedListController.showNoFollow = true
                viewModel.refreshing.value = false
                loadMore()
            }

            FeedListState.ERROR -> {
                feedListController.networkError = true
                // When feeds are already shown, an error only shows a toast and keeps the list.
                // With no feeds, the error container replaces the list.
                if (!viewModel.feeds.value.isNullOrEmpty()) {
                    ToastUtils.show(
                        Toast.makeText(
                            activity,
                            R.string.network_error,
                            Toast.LENGTH_SHORT
                        )
                    )
                } else {
                    errorContainer.visibility = View.VISIBLE
                    mainList.visibility = View.GONE
                    feedListController.showNoFollow = false
                }
            }
            else -> {}
        }
    }

    override fun loadMoreIfNeeded(
        position: Int,
        layoutManager: QuickScrollLinearLayoutManager
    ) {
        super.loadMoreIfNeeded(position, layoutManager)
        // Position 0 with the last item visible means the whole list fits on screen, so scrolling
        // will never reach the end. For example, itemCount 3 with last visible 2 matches.
        // viewModel.refreshing must hold a value here, or the !! throws.
        if (position == 0 &&
            layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1
        ) {
            if (!viewModel.refreshing.value!!)
                loadMore()
        }
    }

    companion object
}
