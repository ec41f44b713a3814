/*
 * Base for the profile tab feed lists: a subclass supplies the route, and the base reads the tab's
 * arguments, binds a FeedListController to the list and loads pages. Arguments are parsed in
 * onCreateView and the layout listener is registered in onViewCreated. setupFeedList ties LiveData
 * from a per-fragment FeedListViewModel and an activity-wide ProfileViewModel to the controller.
 * The first onResume requests page 0, every resume schedules a delayed impression check that
 * onPause cancels, and onDestroyView detaches the tracker and listener from the list.
 */
package app.main.content.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.R
import app.base.FeedActions
import app.base.log.ShareLogModel
import app.feed.report.FeedReporter
import app.base.event.EventBus
import app.media.store.state.AppState
import app.feed.list.FeedListState
import app.feed.list.FeedListViewModel
import app.feed.list.clickMoreAction
import app.feed.list.scroll.feedType
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.profile.ProfileActivity
import com.airbnb.epoxy.EpoxyVisibilityTracker as ExposureTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.toast.ToastUtils as ToastHook

/**
 * 个人主页 Tab Feed 列表基类
 *
 * 子类指定路由路径，基类处理 Feed 加载、分页、交互操作。
 */
abstract class ProfileFeedBaseFragment : Fragment() {

    /**
     * Each tab keeps its own feed data here, while profileViewModel's reload trigger and list
     * edits reach every tab that observes it.
     */
    val viewModel: FeedListViewModel by viewModels()
    val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Filled from arguments. While it is empty, every loadPage call does nothing.
     */
    private var userId = ""
    private var fromCollected = false
    private var isHomeProfile = false
    /**
     * Delays the first load until the first onResume rather than creation, so a tab that is never
     * resumed never loads.
     */
    private var firstResume = true
    private var scrollToTopPending = false
    private var refreshing = false
    private var resumeJob: Job? = null
    internal val impressionTracker = ExposureTracker()

    val anchorView: View by lazy {
        requireView().findViewById<View>(2131296798)
    }

    // Sets the list up once it has been measured, then removes itself.
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = LayoutReadyListener(this)

    /**
     * Read once when the fragment is constructed, so later clicks recorded in the event bus state
     * are not seen by this fragment.
     */
    private val lastClickItemId: String? =
        EventBus.instance.state.lastClickFeed

    abstract val routePath: String

    fun setScrollToTopPending(scrollToTopPending: Boolean) {
        this.scrollToTopPending = scrollToTopPending
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun isFromHomeProfile(): Boolean {
        return isHomeProfile
    }

    fun isRefreshing(): Boolean {
        return refreshing
    }

    fun getUserId2(): String {
        return userId
    }

    /**
     * Without arguments every field keeps its default, so userId stays empty and no page is ever
     * loaded.
     */
    fun parseArguments() {
        arguments?.let {
            userId = it.getString("user_id", "")
            fromCollected = it.getBoolean("from_collected", false)
            isHomeProfile = it.getBoolean("home_profile", false)
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so this must run after the view exists, and
     * the observers are removed when the view is destroyed.
     */
    fun setupFeedList() {
        val routePath = this.routePath
        val mainList = requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
        val feedController = FeedListController(
            this,
            fromRoute = routePath,
            jumpDetailActivity = { feed, isCollected ->
                if (fromCollected) {
                    // The collected tab opens details without a user id; other tabs pass this
                    // profile's id.
                    FeedActions.feedItemAction(
                        viewModel,
                        feed,
                        isCollected,
                        routePath = this.routePath
                    )
                } else {
                    FeedActions.feedItemAction(viewModel, feed, isCollected, userId = getUserId2(), routePath = this.routePath)
                }
            },
            jumpProfileActivity = { feed ->
                if (getUserId2() != feed.author.userId) {
                    // Only another author's profile is opened. Tapping an author who owns this
                    // profile shows a toast instead.
                    ProfileActivity.navigateToProfile(feed.author.userId)
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.profile_already_here),
                        Toast.LENGTH_SHORT
                    ).apply { ToastHook.show(this) }
                }
            },
            shareClick = { feed ->
                viewModel.clickMoreAction(
                    requireActivity().supportFragmentManager,
                    requireActivity(),
                    feed,
                    shareInfo = buildShareInfo(feed)
                )
            },
            fragmentManager = childFragmentManager,
            homeProfile = isHomeProfile
        )
        // An item counts as a partial impression only once 99 percent of it is visible.
        impressionTracker.partialImpressionThresholdPercentage = 99
        impressionTracker.attach(mainList)
        // A reload from the shared profile model restarts at page 1 and returns the list to the
        // top.
        profileViewModel.reloadTrigger.observe(viewLifecycleOwner, Observer {
            loadPage(1)
            mainList.scrollToPosition(0)
        })

        mainList.setController(feedController)
        // Reads the measured width, which is zero until the list has been laid out.
        feedController.viewWidth = mainList.width
        // Models with duplicate ids built in one pass are dropped, so a feed repeated across
        // appended pages shows only once.
        feedController.setFilterDuplicates(true)
        mainList.overScrollMode = View.OVER_SCROLL_NEVER

        // Only positive indices scroll; 0 and negative values leave the list where it is.
        viewModel.scrollToFeedCommand.observe(viewLifecycleOwner, Observer { index ->
            if (index > 0) {
                mainList.scrollToPosition(index)
            }
        })

        // Observe LiveData from ViewModel
        activity?.let {
            viewModel.feedType.observe(viewLifecycleOwner, FeedLayoutObserver(it, this, feedController))
            viewModel.feedList.observe(viewLifecycleOwner, Observer { feedList ->
                feedController.feedList = feedList
            })
            viewModel.hasMoreChannel.observe(viewLifecycleOwner, Observer { hasMore ->
                feedController.hasMore = hasMore
            })
            // An empty list shows the tab's empty view in its place.
            viewModel.feedState.observe(viewLifecycleOwner, Observer { state ->
                mainList.visibility = if (state == FeedListState.EMPTY) View.GONE else View.VISIBLE
                // Any state other than EMPTY shows the list and hides the empty view.
                requireView().findViewById<View>(R.id.feedBaseNestedScroll).visibility = if (state == FeedListState.EMPTY) View.VISIBLE else View.GONE
            })
            // Appends to the current list and treats a null list as empty; replaceFeedList swaps
            // the list as a whole.
            profileViewModel.addFeedList.observe(viewLifecycleOwner, Observer { feedList ->
                feedController.feedList = feedController.feedList.orEmpty() + feedList
            })
            profileViewModel.replaceFeedList.observe(viewLifecycleOwner, Observer { feedList ->
                feedController.feedList = feedList
            })
            profileViewModel.notifyListChanged.observe(viewLifecycleOwner, Observer {
                feedController.getAdapter()?.notifyDataSetChanged()
            })
            lastClickItemId?.let {
                feedController.lastClickItem = it
            }
            viewModel.feedIdMutable.observe(viewLifecycleOwner, Observer { id ->
                viewModel.feedList.value?.let { feedList ->
                    val index = feedList.indexOfFirst { it.itemId == id }
                    if (index >= 0) {
                        val feed = feedList[index]
                        feedController.requestModelBuild()
                    }
                }
            })
            viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            })

            viewModel.currentTab.observe(viewLifecycleOwner, Observer {
                feedController.requestModelBuild()
            })

            profileViewModel.enableScroll.observe(viewLifecycleOwner, Observer {
                mainList.isNestedScrollingEnabled = it
            })
        }
        feedController.showFollowButton = false
    }

    fun setupErrorView() {
        val errorView = requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
        errorView.setTryAgain {
            loadPage(1)
        }
    }

    /**
     * The page number goes straight to the view model. Nothing is requested while userId is empty.
     */
    fun loadPage(pageNumber: Int) {
        if (userId.isNotEmpty()) {
            viewModel.loadFeeds(pageNumber)
        }
    }

    /**
     * Arguments are parsed here, before any view callback reads userId or the flags.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        parseArguments()
        return inflater.inflate(R.layout.fragment_profile_feed_list, container, false)
    }

    /**
     * The fragment can outlive its view in a pager, so the tracker, layout manager and layout
     * listener are released. Removing the listener also covers the case where it never fired.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val mainList = view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)
        mainList?.let { impressionTracker.detach(it) }
        mainList?.clear()
        mainList?.layoutManager = null
        mainList?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainList = view.findViewById<RecycleViewAtViewPager2>(R.id.mainList)
        mainList.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            loadPage(0)
            firstResume = false
        }
        // Consumed once. It reloads page 0 and jumps to position 0, even on the first resume,
        // which has just requested page 0.
        if (scrollToTopPending) {
            loadPage(0)
            val mainList = requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
            mainList.scrollToPosition(0)
            scrollToTopPending = false
        }
        // 延迟 1 秒，仍在前台时恢复曝光统计
        resumeJob = MainScope().launch {
            delay(1000)
            // Both checks stop a late run: cancelling in onPause clears isActive, and isResumed
            // fails once the fragment has left the resumed state.
            if (isActive && isResumed) {
                impressionTracker.requestVisibilityCheck()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops a pending check from firing while paused. Clearing the states lets
        // visible items be reported again after the next resume.
        resumeJob?.cancel()
        impressionTracker.clearVisibilityStates()
    }

    /**
     * Only the collected route yields a click id, chosen by whether this is the home profile.
     * Every other route returns null, so no share log is attached.
     */
    fun buildShareInfo(feed: Feed): ShareLogModel? {
        val clickButtonId = when (routePath) {
            "/app/main/content/profile/collected" -> {
                if (this.isHomeProfile) {
                    "2426570"
                } else {
                    "2426569"
                }
            }

            else -> null
        }
        return clickButtonId?.let {
            ShareLogModel(
                "SHARE_BUTTON",
                it,
                FeedReporter.buildFeedBundle(feed)?.apply {
                    // itemMedia 1 maps to share_type 1; any other type maps to 2.
                    putInt("share_type", if (feed.itemMedia == 1) 1 else 2)
                    if (feed.recInfo != null) {
                        putString("rec_info", feed.recInfo)
                    }
                }
            )
        }
    }
}
