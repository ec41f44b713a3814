/*
 * Base fragment for a profile feed list. It inflates the layout, reads the user_id, from_collected
 * and home_profile arguments, and connects an Epoxy controller to LiveData from two view models: a
 * fragment-scoped FeedListViewModel and an activity-scoped ProfileStateViewModel. setupFeedList
 * and setupErrorRetry are public and are not called from this class's lifecycle methods. onResume
 * loads page 0 on the first resume, or when a scroll-to-top is pending, and starts a main-scope
 * coroutine that onPause cancels. The layout listener added in onViewCreated is removed in
 * onDestroyView.
 */
package com.zensarel.hlg.ui.main.content.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zensarel.hlg.R
import app.feed.report.FeedReporter
import app.base.event.EventBus
import app.media.store.state.AppState
import app.event.TrackEvent
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.feed.list.FeedListViewModel
import app.profile.content.FeedActionHandler
import app.profile.content.FeedDialogHandler
import app.profile.content.FeedListObserver
import app.profile.content.FeedLoadStateObserver
import app.profile.content.FeedScrollToTopObserver
import app.profile.content.FeedStateObserver
import app.profile.content.FeedTabClickHandler
import app.profile.content.FeedTypeObserver
import app.profile.content.FeedVisibilityObserver
import app.profile.content.HasMoreObserver
import app.profile.content.ListRefreshObserver
import app.profile.content.FeedNetworkErrorObserver
import app.profile.content.ProfileFeedViewProvider
import app.profile.content.ProfileStateViewModel
import app.profile.content.ProfileUserClickHandler
import app.profile.content.RefreshObserver
import com.airbnb.epoxy.EpoxyVisibilityTracker
import kotlinx.android.synthetic.main.fragment_profile_feed.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class ProfileFeedBaseFragment : Fragment() {

    /**
     * Scoped to this fragment, so each instance keeps its own list state. feedViewModel is shared
     * by every fragment of the hosting activity.
     */
    val viewModel: FeedListViewModel by viewModels()

    val feedViewModel: ProfileStateViewModel by activityViewModels()

    /**
     * Its threshold is set in setupFeedList, and its visibility states are cleared on every pause.
     */
    val exposureHelper = EpoxyVisibilityTracker()
    abstract val pagePath: String

    /**
     * The provider runs on the first read of rootView, not when the fragment is constructed.
     */
    private val rootViewLazy = kotlin.lazy(ProfileFeedViewProvider(this))
    val rootView: View get() = rootViewLazy.value

    /**
     * onResume consumes this flag. It reloads page 0, scrolls the list to the top, then resets the
     * flag.
     */
    var pendingScrollToTop = false

    var initialLoad = true
    private var loadJob: Job? = null
    private val layoutListener = GlobalLayoutListener(this)
    /**
     * Read once, when the fragment is constructed. If the value is non-null, setupFeedList copies
     * it into the controller's lastClickItem.
     */
    private val lastClickItemId: String? =
        (EventBus.get().state).lastClickFeed


    private var homeProfile = false

    var userId = ""
    var fromCollected = false

    /**
     * Missing keys fall back to "" or false. With no arguments bundle, the fields keep their
     * initial values.
     */
    private fun readArguments() {
        arguments?.run {
            userId = getString("user_id", "")
            fromCollected = getBoolean("from_collected", false)
            homeProfile = getBoolean("home_profile", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        readArguments()
        val root = inflater.inflate(R.layout.fragment_profile_feed, container, false)
        return root
    }

    /**
     * mainList is accessed with safe calls because the synthetic view may already be gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainList?.clear()
        mainList?.layoutManager = null
        mainList?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause() {
        super.onPause()
        // Cancels the job that onResume started, so only one job is live at a time.
        loadJob?.cancel()
        exposureHelper.clearVisibilityStates()
    }

    override fun onResume() {
        super.onResume()
        // If both flags are true on the first resume, page 0 is requested twice.
        if (initialLoad) {
            loadFeedPage(0)
            initialLoad = false
        }
        if (pendingScrollToTop) {
            loadFeedPage(0)
            mainList.scrollToPosition(0)
            pendingScrollToTop = false
        }
        // A new MainScope is created on every resume. The job is kept only so onPause can cancel
        // it.
        loadJob = MainScope().launch(block = ProfileLoadCoroutine(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainList.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setupErrorRetry() {
        errorContainer.setTryAgain(
            FeedTabClickHandler(this))
    }

    fun setupFeedList() {
        val controller = FeedListController(
            this,
            fromRoute = pagePath,
            jumpDetailActivity = FeedActionHandler(this),
            jumpProfileActivity = ProfileUserClickHandler(this),
            shareClick = FeedDialogHandler(this),
            fragmentManager = childFragmentManager,
            homeProfile = homeProfile
        )
        // An item counts as impressed only when at least 99 percent of it is visible.
        exposureHelper.partialImpressionThresholdPercentage = 99
        exposureHelper.attach(mainList)

        feedViewModel.scrollOffset.observe(viewLifecycleOwner, RefreshObserver(this))
        mainList.setController(controller)
        mainList.let { recyclerView ->
            controller.viewWidth = recyclerView.width
            controller.setFilterDuplicates(true)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        viewModel.titleLive.observe(viewLifecycleOwner, ListRefreshObserver(this))
        // These observers are registered only while the fragment is attached to an activity.
        // FeedStateObserver and FeedTypeObserver also receive that activity.
        activity?.let {
            viewModel.feedList.observe(viewLifecycleOwner, FeedListObserver(this, controller))
            viewModel.hasMoreChannel.observe(viewLifecycleOwner, HasMoreObserver(this, controller))
            feedViewModel.loading.observe(viewLifecycleOwner, FeedLoadStateObserver(this, controller))
            feedViewModel.refreshing.observe(viewLifecycleOwner, FeedVisibilityObserver(this, controller))
            feedViewModel.event.observe(viewLifecycleOwner, FeedScrollToTopObserver(this, controller))
            lastClickItemId?.let { controller.lastClickItem = it }
            viewModel.feedState.observe(viewLifecycleOwner, FeedStateObserver(it, this, controller))
            viewModel.scrollTarget.observe(viewLifecycleOwner, FeedTypeObserver(it, this, controller))
            viewModel.errorMessage.observe(viewLifecycleOwner, FeedNetworkErrorObserver(this, controller))
        }
        controller.showFollowButton = false
    }


    fun loadFeedPage(page: Int) {
        // No request is sent until readArguments has supplied a non-empty user id.
        if (userId.isEmpty()) return
        viewModel.loadFeeds(page)
    }

    fun buildShareData(feed: Feed): TrackEvent? {
        // Only the collected path yields a position code, and homeProfile chooses between the two
        // codes.
        val position = when (pagePath) {
            "/app/main/content/profile/collected" -> {
                if (homeProfile) "2426570" else "2426569"
            }
            else -> null
        }
        // Any other path returns null, so no share event is built.
        return if (position != null) {
            TrackEvent("SHARE_BUTTON",
                position,
                FeedReporter.buildFeedBundle(feed)?.apply {
                    // share_type is 1 when itemMedia equals 1 and 2 otherwise. For example,
                    // itemMedia 3 gives 2.
                    putInt("share_type", if (feed.itemMedia != 1) 2 else 1)
                }
            )
        } else {
            null
        }
    }
}
