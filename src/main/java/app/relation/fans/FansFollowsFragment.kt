/*
 * Shows a user's fans or follows as an Epoxy list. On view creation it hides the list, sizes and
 * plays a skeleton animation, wires observers plus the refresh and retry actions, then starts the
 * first load with argument 0. Results come back through LiveData observers, which feed the
 * controller and the swipe spinner. Those observers are bound to the view lifecycle, so they stop
 * when the view is destroyed.
 */
package app.relation.fans

import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.relation.FansController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import common.util.display.DensityUtils

/**
 * Open, so other screens can subclass it; the observer and listener classes reach the view model
 * and controller through its public fields.
 */
open class FansFollowsFragment : Fragment() {

    /** 保存数据 */
    val viewModel: FansFollowsViewModel by viewModels()

    /** 标签页 */
    val tabsViewModel: RelationTabsViewModel by activityViewModels()

    /** 曝光追踪器 */
    private var exposureTracker = EpoxyVisibilityTracker()

    /** 列表适配器 */
    val controller = FansController()

    /** 初始化列表 */
    private fun initRecyclerView() {
        //发送列表曝光信号
        exposureTracker.partialImpressionThresholdPercentage = 0
        // The threshold is set before attaching, so the first visibility check already uses it.
        exposureTracker.attach(requireView().findViewById<EpoxyRecyclerView>(R.id.fansFollowsRecycleView))
        //初始化列表
        val recyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.fansFollowsRecycleView)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator, rebuilt models swap in without change animations.
        recyclerView.itemAnimator = null
        // The controller is set before requestModelBuild, so the first build reaches this list.
        recyclerView.setController(controller)
        //构建适配器
        controller.requestModelBuild()
        //列表页滑动监听
        recyclerView.addOnScrollListener(FansScrollListener(layoutManager, this))
        //列表隐藏显示监听
        viewModel.listState.observe(viewLifecycleOwner, ListStateObserver(this))
        //数据监听
        viewModel.fans.observe(viewLifecycleOwner, FansListObserver(this))
        //网络错误提示监听
        viewModel.errorMessage.observe(viewLifecycleOwner, NetworkErrorObserver(this))
        //更多数据监听
        viewModel.hasMore.observe(viewLifecycleOwner, HasMoreObserver(this))
    }

    /** 初始化监听 */
    private fun initListeners() {

        //刷新监听
        viewModel.loadingRefresh.observe(viewLifecycleOwner, RefreshingObserver(this))

        //下拉刷新监听 刷新动作
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))

        //错误页点击重试监听
        val errorPlaceHolderView = requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
        errorPlaceHolderView.setTryAgain {
            // Retry passes 1, like pull-to-refresh, rather than the 0 used for the first load.
            viewModel.requestUser(1)
        }
    }

    //加载布局
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fans_follows, container, false)
    }

    //进入界面
    override fun onResume() {
        // Re-checks visibility each time the page resumes, so items already on screen are tracked
        // again after returning.
        super.onResume()
        //发送列表曝光信号
        exposureTracker.requestVisibilityCheck()
    }

    /** 视图创建完成 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters below: listeners and observers are in place before the first request is
        // sent.
        super.onViewCreated(view, savedInstanceState)
        //隐藏列表
        requireView().findViewById<ViewGroup>(R.id.fansFollowsRecycleView).visibility = View.GONE
        //显示骨架屏(宽高属性，顶部边距属性)
        val containerView = requireView().findViewById<LinearLayout>(R.id.loadingView)
        containerView.visibility = View.VISIBLE
        val width = ((activity?.windowManager?.defaultDisplay ?: 0) as Display).width
        // Height is width × 640 / 750 with integer division; for example, 1080 px wide gives 921
        // px.
        val dp16 = width * 640 / 750
        val frameLayoutParams2 = FrameLayout.LayoutParams(width, dp16)
        frameLayoutParams2.topMargin = DensityUtils.dpToPx(requireContext(), 16)
        // This replaces the container's layout params outright, so its parent must be a
        // FrameLayout for them to apply.
        containerView.layoutParams = frameLayoutParams2
        //播放lottie
        val lottie = requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView)
        lottie.setStartRes("follow_skeleton.json")
        lottie.playStartAnimation(true, true)
        //初始化点击监听
        initListeners()
        //初始化列表
        initRecyclerView()
        //请求数据
        viewModel.requestUser(0)
    }
}
