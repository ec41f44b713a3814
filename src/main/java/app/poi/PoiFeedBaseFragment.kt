/*
 * Base for the location feed screens: subclasses give a route path, and the shown ones also set
 * the view model's feed request. onViewCreated reads arguments, wires retry, registers a layout
 * listener and starts the load with page 0. The list controller and the LiveData observers are set
 * up only once that listener sees a positive list width. The activity-scoped PoiViewModel shares
 * load state and page number, while FeedListViewModel holds feeds, errors and scroll requests. An
 * EpoxyVisibilityTracker records impressions, is cleared on pause and is rechecked one second
 * after resume.
 */
package app.poi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.R
import android.widget.Toast
import app.media.FeedActions
import app.feed.list.FeedListState
import app.feed.list.FeedListViewModel
import app.feed.list.clickMoreAction
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.profile.ProfileActivity
import com.airbnb.epoxy.EpoxyVisibilityTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 位置页面Feed基类
 * 提供位置Feed列表的通用功能
 */
abstract class PoiFeedBaseFragment : Fragment() {

    // Hashtag信息
    var hashtagId = ""
    var hashtagName = ""

    // ViewModel
    val viewModel by viewModels<FeedListViewModel>()
    /**
     * Activity-scoped, so fragments of the same activity share its load state and page number.
     */
    val stateViewModel by activityViewModels<PoiViewModel>()

    // 曝光跟踪器
    val exposureTracker = EpoxyVisibilityTracker()

    // 布局监听器
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        WidthReadyListener(this)

    // 协程任务
    var feedJob: Job? = null

    /**
     * 页面路径标识
     */
    abstract val pagePath: String

    /**
     * 初始化参数
     */
    fun readArguments() {
        // With no arguments, or a missing key, the id and name stay or become empty strings.
        arguments?.let {
            hashtagId = it.getString("location_id", "")
            hashtagName = it.getString("location_name", "")
        }
    }

    /**
     * 设置Feed列表
     */
    fun setupFeedList() {
        stateViewModel.loadState.observe(viewLifecycleOwner, ScrollToTopObserver(this))

        // 创建Feed列表控制器
        val controller = FeedListController(
            this,
            fromRoute = pagePath,
            jumpDetailActivity = { feed, always ->
                FeedActions.trackFeedAction(viewModel, feed, always)
            },
            jumpProfileActivity = { feed ->
                ProfileActivity.navigateToProfile(feed.author.userId)
            },
            shareClick = { feed ->
                viewModel.clickMoreAction(
                    requireActivity().supportFragmentManager,
                    requireActivity(),
                    feed
                )
            },
            fragmentManager = childFragmentManager,
            showLocation = false
        )

        // 设置控制器
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).setController(controller)
        // WidthReadyListener calls this only once the width is above 0, so the controller gets a
        // real width here, not 0.
        controller.viewWidth = requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).width
        // Lets Epoxy drop models with repeated ids instead of failing on them.
        controller.setFilterDuplicates(true)

        // 初始化曝光跟踪器
        exposureTracker.partialImpressionThresholdPercentage = 99
        // With the threshold at 99, partial impressions are reported only once at least 99% of an
        // item is visible.
        exposureTracker.attach(requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList))

        // 页码变化时通知曝光跟踪器
        stateViewModel.pageNumber.observe(viewLifecycleOwner, ExposureResetObserver(this))

        // 观察滚动到指定Feed事件
        viewModel.scrollToFeedId.observe(viewLifecycleOwner, ScrollToFeedObserver(this))

        // 监听Feed列表数据
        activity?.let {
            // Feeds go straight to the controller; for hasMore, a null value counts as no more
            // pages.
            viewModel.feeds.observe(viewLifecycleOwner) { list -> controller.feedList = list }

            // 监听Feed状态
            viewModel.hasMoreChannel.observe(viewLifecycleOwner) { more -> controller.hasMore = more == true }

            // 监听错误状态
            viewModel.feedState.observe(viewLifecycleOwner) { state ->
                controller.networkError = state == FeedListState.ERROR
                // With no feeds loaded, an error shows the full-page error view; with feeds
                // present it stays hidden and a toast is shown instead, so the list stays in view.
                requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                    if (state == FeedListState.ERROR && viewModel.feeds.value.isNullOrEmpty()) View.VISIBLE else View.GONE
                if (state == FeedListState.ERROR && !viewModel.feeds.value.isNullOrEmpty()) {
                    Toast.makeText(it, com.zensarel.hlg.R.string.toast_net_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * 设置重试按钮
     */
    fun setupRetry() {
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            // Retry requests page 1, unlike the first load in onViewCreated, which asks for page
            // 0.
            viewModel.loadFeeds(1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_common_feed_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 读取参数
        readArguments()

        // 设置重试按钮
        setupRetry()

        // 监听布局变化
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).viewTreeObserver
            .addOnGlobalLayoutListener(layoutListener)

        // 加载数据
        viewModel.loadFeeds(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)?.clear()
        // The listener is held in a field so the same instance is removed here; this covers a list
        // that never got a positive width, whose listener is still attached.
        view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending delayed recheck and clears recorded visibility, so items seen after
        // returning are reported anew.
        feedJob?.cancel()
        exposureTracker.clearVisibilityStates()
    }

    override fun onResume() {
        super.onResume()
        // A fresh MainScope is started on each resume; keeping its job lets onPause cancel it.
        feedJob = MainScope().launch {
            // 等待1秒后，若仍处于活动状态且页面已恢复，则通知曝光跟踪器
            kotlinx.coroutines.delay(1000)
            if (isActive && isResumed) {
                exposureTracker.requestVisibilityCheck()
            }
        }
    }
}
