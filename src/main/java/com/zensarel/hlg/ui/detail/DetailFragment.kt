/*
 * Hosts a vertical pager of feed items whose list, position and events live in an activity-scoped
 * FeedDetailViewModel, shared with other fragments of the same activity. Route arguments are
 * injected in onCreate, then onViewCreated runs the init methods in a fixed order. Each init
 * method looks up views by id and registers observers bound to viewLifecycleOwner, so they stop
 * when the view is destroyed. The next button and showEndToast both check whether the pager is on
 * the last item, and either move it forward or show a toast. onResume and configuration changes
 * scroll the inner RecyclerView back to the pager's current item.
 */
package com.zensarel.hlg.ui.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.NextLayout
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import androidx.viewpager2.widget.ViewPager2
import app.media.DisplayUtils
import app.event.EventTracker
import app.detail.FeedDetailViewModel
import app.detail.FeedPageChangeListener
import app.detail.FeedListObserver
import app.detail.CurrentItemObserver
import app.detail.ItemIdObserver
import app.detail.EmojiObserver
import app.detail.TagTracker
import app.detail.ui.DetailBackClickListener
import app.detail.ui.DetailBackButtonListener
import app.detail.ui.FeedPagerAdapter
import app.detail.PageIndexObserver
import app.detail.TitleObserver
import app.detail.ReadyObserver
import app.detail.PageScrollListener
import app.detail.DetailStateObserver
import app.detail.TabStateObserver
import app.detail.NextEnabledObserver
import app.detail.PublishViewModel
import app.detail.RefreshObserver
import app.detail.RedDotObserver
import app.detail.NavHeightProvider
import app.detail.feedType
import app.detail.serverId
import app.detail.itemId
import app.detail.redDot
import app.detail.refreshing
import app.main.feed.FeedViewModel
import app.feed.channel.ui.DetailShareViewModel
import app.flutter.channel.touch.TouchOutsideHelper
import app.toast.ToastUtils
import k.a.b.a.b_2
import common.util.display.DensityUtils

@Route(path = "/app/detail/wrapper")
class DetailFragment : Fragment() {

    companion object {

    }

    /**
     * Only "/app/main/garnebex" changes behaviour here, in the header tabs and the end toast. Null or
     * any other route takes the default branch.
     */
    @Autowired(name = "from_route")
    @JvmField
    var fromRoute : String? = null;

    /**
     * Filled from the "refresh_enable" argument during onCreate, and false when that argument is
     * absent.
     */
    @Autowired(name = "refresh_enable")
    @JvmField
    var refreshEnable : Boolean = false

    /**
     * Activity-scoped, so the feed list, position and events outlive this view and are shared with
     * anything else using activityViewModels in the same activity.
     */
    val sharedViewModel: FeedDetailViewModel by activityViewModels()

    /**
     * Fragment-scoped, and used only on the garnebex route, where its feedTab supplies header tabs
     * and tabIndex receives the clicked tab.
     */
    val viewModel: FeedViewModel by viewModels()

    val feedViewModel: DetailShareViewModel by activityViewModels()

    private var cachedFlag : Boolean? = null

    // 缓存 toast，避免重复弹窗
    private var currentToast: Toast? = null

    // 保存当前作品 id
    var feedId: String = "0"

    /**
     * 已在最后一页时显示 toast（避免重复弹窗），否则滑到下一页
     */
    fun showToastOrScrollNext(message: String) {
        // With 5 items lastIndex is 4. At position 4 the toast is shown, and at position 2 the
        // pager animates to 3. An empty list gives -1, which a position of 0 or more never
        // matches.
        val currentPage = sharedViewModel.currentPosition()
        val lastIndex = sharedViewModel.feedList().size - 1
        if (currentPage == lastIndex) {
            // Cancelling the previous toast stops repeated taps on the last page from stacking
            // several toasts.
            currentToast?.cancel()
            currentToast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).also {
                ToastUtils.show(it)
            }
        } else {
            // Any exception from the view lookup or the page change is caught and handed to b_2.b,
            // so the click does not throw.
            try {
                requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).setCurrentItem(sharedViewModel.currentPosition() + 1, true)
            } catch (e: Exception) {
                b_2.b(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets fromRoute and refreshEnable from the arguments. This must happen before
        // onViewCreated, whose header setup and end toast branch on fromRoute.
        ARouter.getInstance().inject(this)
    }

    /**
     * 监听当前 tab 页
     */
    fun observeCurrentTab() {
        // PageIndexObserver gets this fragment, so it can act on the view when the tab index
        // changes.
        sharedViewModel.pageIndex().observe(viewLifecycleOwner, PageIndexObserver(this))
    }

    /**
     * 初始化 ViewPager
     */
    fun initPager() {
        // The adapter takes the list held right now. Later list changes reach it through
        // FeedListObserver below.
        val pagerAdapter = FeedPagerAdapter(sharedViewModel.feedList(), this, fromRoute)
        val pager = requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager)
        // Keeps one neighbouring page laid out on each side, in both the feed pager and the
        // header's inner pager.
        pager.offscreenPageLimit = 1
        requireView().findViewById<DetailHeaderView>(R.id.detailHeader).run {
            viewPager.offscreenPageLimit = 1
        }
        pager.adapter = pagerAdapter
        pager.registerOnPageChangeCallback(FeedPageChangeListener(pager, this, pagerAdapter))
        sharedViewModel.feeds()?.observe(viewLifecycleOwner, FeedListObserver(this, pagerAdapter))

        // 监听当前 item
        sharedViewModel.currentItem().observe(viewLifecycleOwner, CurrentItemObserver(this))
        // If the list view model or its itemId is null, no observer is added.
        sharedViewModel.listViewModel()?.itemId()?.observe(viewLifecycleOwner, ItemIdObserver(this))
    }

    /**
     * 初始化表情动画
     */
    fun initEmojiAnimation() {
        requireView().findViewById<FeedActionLottieImage>(R.id.emojiAnimation).run {
            bringToFront()
        }
        sharedViewModel.emojiEvent().observe(viewLifecycleOwner, EmojiObserver(this))
    }

    /**
     * 初始化头部 View
     */
    fun initHeaderView() {
        // Falls back to "0", the field's default, when there is no current feed.
        feedId = sharedViewModel.currentFeed()?.itemId ?: "0"

        requireView().findViewById<DetailHeaderView>(R.id.detailHeader).run {
            (layoutParams as FrameLayout.LayoutParams).run {
                // Assigns rather than adds the status bar height, so the header's top margin is
                // exactly that height, whatever the layout set.
                topMargin = DisplayUtils.getStatusBarHeight(requireContext())
                // Reassigning layoutParams makes the view request a layout pass with the new
                // margin.
                layoutParams = this
            }
        }

        // The garnebex route hides both back buttons and the header pager and builds tabs from the
        // tab list held at this moment. If tabResp has no value yet, no tabs are added.
        if (fromRoute == "/app/main/garnebex") {
            requireView().findViewById<AppCompatImageView>(R.id.backLeft).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.backRight).visibility = View.GONE
            requireView().findViewById<ViewPager2>(R.id.headerPager).visibility = View.GONE
            viewModel.feedTab.value?.tabs?.forEachIndexed { index, container ->
                requireView().findViewById<TopNavigation>(R.id.topTabLayout).addTab(container) {
                    ARouter.getInstance().build("/app/main/content").navigation() as Fragment
                    // Each tab's click writes its own position into tabIndex, so the third tab
                    // sets 2.
                    viewModel.tabIndex.value = index
                }
            }
        } else {
            // Outside garnebex, the garnebex tab bar and the right back button are hidden, and the
            // left back button stays.
            requireView().findViewById<ConstraintLayout>(R.id.garneBexTab).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.backRight).visibility = View.GONE
        }

        // Shows a 1-based position over the total: position 2 in a list of 10 shows "3" and "10".
        // Otherwise the view keeps the visibility set in the layout.
        if (sharedViewModel.isAiCollect()) {
            requireView().findViewById<AppCompatTextView>(R.id.aiCollectIndex).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.aiCollectIndex).text = getString(R.string.ai_collect_index, (sharedViewModel.currentPosition() + 1).toString(), sharedViewModel.feedList().size.toString())
        }

        // TitleObserver watches the same feeds LiveData as FeedListObserver.
        sharedViewModel.feeds()?.observe(viewLifecycleOwner, TitleObserver(this))
        requireView().findViewById<AppCompatImageView>(R.id.backLeft).setOnClickListener(DetailBackClickListener(this))
        requireView().findViewById<AppCompatImageView>(R.id.backRight).setOnClickListener(DetailBackButtonListener(this))

        sharedViewModel.ready().observe(viewLifecycleOwner, ReadyObserver(this))

        requireView().findViewById<DetailHeaderView>(R.id.detailHeader).run {
            // Swipes are turned off, so the header pager only changes page from code.
            viewPager.isUserInputEnabled = false
        }

    }

    /**
     * 初始化下一个布局
     */
    fun initNextLayout() {
        sharedViewModel.tagEvent().observe(viewLifecycleOwner, TagTracker(this))

        // The next button is shown only when itemMedia is 1. Other media types and a missing
        // current feed hide it.
        sharedViewModel.currentFeed()?.let { feed ->
            if (feed.itemMedia == 1) {
                requireView().findViewById<NextLayout>(R.id.nextLayout).setShowNextButton(true)
            } else {
                requireView().findViewById<NextLayout>(R.id.nextLayout).setShowNextButton(false)
            }
        } ?: run {
            requireView().findViewById<NextLayout>(R.id.nextLayout).setShowNextButton(false)
        }
        requireView().findViewById<NextLayout>(R.id.nextLayout).run {
            (layoutParams as FrameLayout.LayoutParams).run {
                // Adds the status bar height to the layout's own margin, unlike the header, which
                // replaces it. It does not pile up because the view is inflated fresh in each
                // onCreateView.
                topMargin += DisplayUtils.getStatusBarHeight(requireContext())
                layoutParams = this
            }
        }
        requireView().findViewById<NextLayout>(R.id.nextLayout).setNextClickListener {
            sharedViewModel.currentFeed()?.let {feed ->
                EventTracker.trackClick("NEXT_BUTTON", "2230253", Bundle().apply {
                    putString("work_id", feed.itemId)
                    putInt("work_type", feed.itemMedia)
                    putString("author_id", feed.author.userId)
                    putString("hashtag_id", feed.hashTag?.id)
                    putString("hashtag_name", feed.hashTag?.name)
                    putString("class_id", feed.itemClassDto?.classId)
                    putString("class_name", feed.itemClassDto?.className)
                    putInt("author_relation", feed.author.followStatus)
                    // server_id is sent as an empty string when the source view model, its
                    // serverId or the value is missing.
                    val serverId = sharedViewModel.sourceViewModel()?.serverId()?.value ?: ""
                    putString("server_id", serverId)
                    putString("enter_type", if (sharedViewModel.isClickEnter()) "click" else "roll")
                    putBoolean("is_comment_click", sharedViewModel.isCommentClick())
                    // Items absent from completeMap are reported as not complete.
                    val isAllVisible = sharedViewModel.completeMap().get(feed.itemId) ?: false
                    putBoolean("is_complete", isAllVisible)
                    putString("page_source", sharedViewModel.pageSource())
                    val feedType = sharedViewModel.sourceViewModel()?.feedType()?.value
                    // Any feedType other than 1, null included, is reported as "double".
                    putString("feed_type", if (feedType == 1) "single" else "double")
                })
            }
            showToastOrScrollNext(getString(R.string.detail_no_more))
            TouchOutsideHelper.handle(requireActivity(), requireView().findViewById<NextLayout>(R.id.nextLayout))
        }

        // 监听滚动事件
        requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).registerOnPageChangeCallback(PageScrollListener(this))
        // These observers, like the scroll listener above, each get this fragment and react to the
        // shared view model's detail, tab and next-button state.
        sharedViewModel.detailState().observe(viewLifecycleOwner, DetailStateObserver(this) )
        sharedViewModel.tabState().observe(viewLifecycleOwner, TabStateObserver(this))
        sharedViewModel.nextEnabled().observe(viewLifecycleOwner, NextEnabledObserver(this))

    }

    fun initRefresh() {

        requireView().findViewById<FrameLayout>(R.id.contentLayout).apply {
            // Lets contentLayout take part in nested scrolling with the refresh layout.
            isNestedScrollingEnabled = true
        }

        val statusBarHelper = DisplayUtils
        // The height is read once and used for both ends of the refresh indicator's travel.
        val statusBarHeight = statusBarHelper.getStatusBarHeight(requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).context)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).apply {
            //读取状态栏高度，设置刷新起点和结束点
            val targetTop = statusBarHeight
            // The refresh indicator starts just under the status bar and ends DensityUtils.dpToPx(context, 64)
            // below that.
            val targetDep = statusBarHeight + DensityUtils.dpToPx(context, 64)
            // false keeps the indicator from scaling. With a 24 px status bar and density 3, it
            // runs from 24 to 24 + 192 = 216 px.
            setProgressViewOffset(false, targetTop, targetDep)

            // The refresh listener gets this fragment, so a pull can reach its view models.
            setOnRefreshListener(PublishViewModel(this@DetailFragment))
        }

        // Skipped when the source view model or its refreshing LiveData is null.
        sharedViewModel.sourceViewModel()?.refreshing()?.observe(viewLifecycleOwner, RefreshObserver(this))

    }

    /**
     * 初始化状态栏
     */
    fun initStatusBar() {
        val statusBarView = requireView().findViewById<View>(R.id.statusBarSpace)
        var layoutParam = statusBarView.layoutParams
        // The spacer takes the status bar height, so views laid out below it start under the bar.
        layoutParam.height = DisplayUtils.getStatusBarHeight(statusBarView.context)
        statusBarView.layoutParams = layoutParam
    }

    fun observeRecommend() {
        // Nothing is observed when the list view model or its redDot is null.
        sharedViewModel.listViewModel()?.redDot()?.observe(viewLifecycleOwner, RedDotObserver(this) )
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every init step uses requireView and viewLifecycleOwner, so all of them run here, after
        // the view exists and after onCreate has injected fromRoute.
        initStatusBar()
        observeCurrentTab()
        // 初始化 ViewPager
        initPager()
        // 初始化 头部
        initHeaderView()
        // 初始化下一个布局
        initNextLayout()
        observeRecommend()
        // 观察表情
        initEmojiAnimation()
        // 初始化刷新
        initRefresh()
        // The pager receives a NavHeightProvider to get the navigation height from.
        requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).setNavHeightGetter(
            NavHeightProvider()
        )
    }

    override fun onResume() {
        super.onResume()
        // Puts NextLayout back in its saved position when the fragment returns to the foreground.
        requireView().findViewById<NextLayout>(R.id.nextLayout).restorePosition()
        // Scrolls the inner RecyclerView to currentItem, so the page shown lines up with the pager
        // index after resuming.
        requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).mRecyclerView.scrollToPosition(requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).currentItem)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The isAdded check and the null-safe view and mRecyclerView calls make this do nothing
        // when there is no view.
        if (isAdded) {
            view?.findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager)?.let { pager ->
                pager.mRecyclerView?.scrollToPosition(pager.currentItem)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops NextLayout's running animation as the view is torn down.
        requireView().findViewById<NextLayout>(R.id.nextLayout).cancelAnimation()
    }
    /**
     * 滑到最后一页时显示结束吐司
     */
    fun showEndToast(pager: Int, position: Int, positionOffset: Float) {
        // Shows a toast only when pager is 1, position is the last feed index and the offset is
        // exactly 0, meaning the page has settled. With 8 feeds that is position 7. A null list
        // makes the target -1, so nothing shows. Only the garnebex route or a liked-feed source
        // gets a toast, and unlike showToastOrScrollNext these toasts are not cached or cancelled.
        if (pager == 1 && position == (sharedViewModel.feeds()?.value?.size ?: 0) - 1 && positionOffset == 0f) {
            if (fromRoute == "/app/main/garnebex") {
                Toast.makeText(requireActivity(), getString(R.string.hlg_no_more_garnebex), Toast.LENGTH_SHORT).also {
                    ToastUtils.show(it)
                }
            } else if (sharedViewModel.sourceRoute() == "/app/profile/liked/feed") {
                Toast.makeText(requireActivity(), getString(R.string.no_more_liked_feed), Toast.LENGTH_SHORT).also {
                    ToastUtils.show(it)
                }
            }
        }
    }
}
