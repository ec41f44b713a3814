/*
 * Shows a paged feed under a top navigation bar, with the pages driven by feedViewModel.feedTabs
 * and each event handled by an observer or listener object that receives this fragment.
 * onViewCreated sizes the status bar spacer, then wires navigation, pager, error view, side state
 * and location in that order. Publish setup and opening the publish route are reached only through
 * the companion's extension functions. Because those extensions sit inside the class, they can
 * read and write the private page fields and view models for those helper objects.
 */
package com.zensarel.hlg.ui.main.content.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.flutter.channel.ViewIds
import app.media.DisplayUtils
import app.location.LocationHelper
import app.detail.ui.DetailCommonViewModel
import app.main.garnebex.MainCommonViewModel
import app.main.garnebex.PublishVideoPreloadViewModel
import app.feed.content.ErrorVisibilityObserver
import app.feed.content.FeedPageChangeListener
import app.feed.content.FeedPagerPresenter
import app.feed.content.FeedTabsObserver
import app.feed.content.FeedTopNavObserver
import app.ui.main.content.feed.FeedViewModel
import app.ui.main.content.feed.LocationListObserver
import app.ui.main.content.feed.LocationObserver
import app.ui.main.content.feed.PublishButtonClickListener
import app.feed.content.SendButtonClickHandler
import app.ui.main.content.feed.SendClickListener
import app.ui.main.content.feed.UgcPublishObserver
import app.ui.main.content.feed.UserStateObserver
import app.publish.poi.location.LocationAddViewModel
import app.util.NavigationVisibilityHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.feed.UgcPublishGuideView
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import e.s.i.C

@Route(path = "/app/main/content/feed")
class FeedFragment : Fragment() {
    /**
     * Written only through setCurrentPage; starts at the first page.
     */
    private var currentPage = 0
    /**
     * -1 lies below every valid page index, so it cannot be mistaken for a real page. It is read
     * and written only through getPendingPage and setPendingPage.
     */
    private var pendingPage = -1
    private val feedViewModel: FeedViewModel by activityViewModels()
    /**
     * Same class and activity scope as MainFragment's mainViewModel, so both fragments share one
     * instance within an activity.
     */
    private val mainViewModel by activityViewModels<MainCommonViewModel>()
    private val sideViewModel by activityViewModels<DetailCommonViewModel>()
    private val followViewModel: PublishVideoPreloadViewModel by activityViewModels()
    private val userViewModel by activityViewModels<LocationAddViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(2131493055, container, false)

    override fun onResume() {
        super.onResume()
        NavigationVisibilityHelper.setNavigationVisible(
            requireView().findViewById<TopNavigation>(ViewIds.topTabLayout),
            true
        )
        // Set enabled on every resume, whatever state the button was left in.
        requireView().findViewById<ImageView>(ViewIds.sendButton).isEnabled = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置 statusBarSpace 的动态高度
        requireView().findViewById<Space>(ViewIds.statusBarSpace).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Without a context the spacer height falls to 0; the cast above throws if the
            // spacer's parent is not a ConstraintLayout.
            params.height = this@FeedFragment.context?.let { DisplayUtils.getStatusBarHeight(it) } ?: 0
            // Reassigning layoutParams makes the view request a new layout, which mutating the
            // params object alone would not.
            layoutParams = params
        }
        // setupTopNavigation calls loadFeed before setupFeedPager registers FeedTabsObserver. That
        // observer still gets the latest feedTabs value, because LiveData delivers the current
        // value to a new observer once it becomes active.
        setupTopNavigation()
        setupFeedPager()
        setupErrorView()
        observeSideState()
        setupGuide()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeSideState() {
        sideViewModel.progress.observe(viewLifecycleOwner, FeedTopNavObserver(this))
    }

    private fun setupErrorView() {
        requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
            .setTryAgain(SendButtonClickHandler(this))
        feedViewModel.loading.observe(viewLifecycleOwner, ErrorVisibilityObserver(this))
    }

    private fun setupFeedPager() {

        requireView().findViewById<FixedViewPager>(ViewIds.feedLayout).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Keeps three pages on each side of the current one alive.
            offscreenPageLimit = 3
        }
        // 观察 feedTabs 并适配到 ViewPager
        feedViewModel.feedTabs.observe(viewLifecycleOwner, FeedTabsObserver(this))
        // 注册页面切换监听
        requireView().findViewById<FixedViewPager>(ViewIds.feedLayout).addOnPageChangeListener(
            FeedPageChangeListener(this)
        )
    }


    private fun setupTopNavigation() {
        // Binds the top navigation to the same pager that setupFeedPager configures.
        requireView().findViewById<TopNavigation>(ViewIds.topTabLayout)
            .setBindViewPager2(requireView().findViewById<FixedViewPager>(ViewIds.feedLayout))
        feedViewModel.feedTabs.observe(viewLifecycleOwner, FeedPagerPresenter(this))
        // 首次加载数据
        feedViewModel.loadFeed()
        UserManager.UserSessionHolder().observe(
            viewLifecycleOwner,
            UserStateObserver(this)
        )
        // Runs on the activity-shared MainCommonViewModel each time this view is created.
        mainViewModel.process(requireContext())
        requireView().findViewById<ImageView>(ViewIds.sendButton).setOnClickListener(
            SendClickListener(this)
        )

    }

    private fun openPublish() {
        // ARouter turns withObject values into strings with its SerializationService, the same
        // service the generated autowired injectors use to parse them back.
        ARouter.getInstance().build("/app/publish/proxy")
            .withString("enter_source", C.i().l())
            .withObject(
                "model_hash_tag",
                run {
                    // The hash tag is sent only when the guide view reports UGC; a missing live
                    // data value also yields null through the safe call.
                    if(requireView().findViewById<UgcPublishGuideView>(ViewIds.publishUgcButton).isUGC()){
                        feedViewModel.ugcPublishLiveData.value?.tagModel
                    }else{
                        null
                    }
                }
            )
            .withObject("model_location", null)
            .withObject("video_cover_info", null)
            .navigation(activity)
        // Checked again after navigation starts, so hinde runs only if the guide view still
        // reports UGC.
        if(requireView().findViewById<UgcPublishGuideView>(ViewIds.publishUgcButton).isUGC()){
            requireView().findViewById<UgcPublishGuideView>(ViewIds.publishUgcButton).hinde()
        }
    }

    /**
     * Reached only through setFeedButtonState. Each call adds another UgcPublishObserver, replaces
     * the click listener and asks for UGC data again.
     */
    private fun setupPublishButton() {
        feedViewModel.ugcPublishLiveData.observe(
            viewLifecycleOwner,
            UgcPublishObserver(this)
        )
        requireView().findViewById<UgcPublishGuideView>(ViewIds.publishUgcButton)
            .setOnClickListener(PublishButtonClickListener(this))
        feedViewModel.requestUgc()
    }

    private fun setupGuide() {
        followViewModel.requestData()
        // Inside apply, this is the requestLocation result, which is why the observer takes the
        // qualified this@FeedFragment.
        LocationHelper.requestLocation(requireContext()).apply {
            // Owned by the view, so these observers go with it and a new view gets new ones.
            LocationHelper.getLocationLiveData().observe(viewLifecycleOwner,
                LocationObserver(this@FeedFragment)
            )
        }
        // LocationListObserver is passed as an existing instance rather than constructed, so the
        // same observer serves every view this fragment creates.
        userViewModel.locations.observe(viewLifecycleOwner, LocationListObserver)
    }

    /**
     * Extensions declared here are inside the class, so they can reach private members; callers
     * elsewhere need the companion in scope to use them.
     */
    companion object {
        fun FeedFragment.getMainViewModel(): MainCommonViewModel {
            return this.mainViewModel
        }

        fun FeedFragment.getSideViewModel(): DetailCommonViewModel {
            return this.sideViewModel
        }

        internal fun FeedFragment.getPendingPage(): Int {
            return this.pendingPage
        }

        fun FeedFragment.getUserViewModel(): LocationAddViewModel {
            return this.userViewModel
        }

        fun FeedFragment.getFeedViewModel(): FeedViewModel {
            return this.feedViewModel
        }

        /**
         * handleLoadReject opens the publish route, and setFeedButtonState runs
         * setupPublishButton.
         */
        fun FeedFragment.handleLoadReject() = this.openPublish()
        fun FeedFragment.setFeedButtonState() = this.setupPublishButton()

        // 提供 setter 方法
        fun FeedFragment.setCurrentPage(page: Int) {
            this.currentPage = page
        }

        fun FeedFragment.setPendingPage(page: Int) {
            this.pendingPage = page
        }
    }

}
