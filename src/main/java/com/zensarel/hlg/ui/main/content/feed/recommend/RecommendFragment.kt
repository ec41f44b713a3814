/*
 * Shows the recommend feed screen by inflating a layout with a tag list, an error view and a
 * content container, then placing a router-built child fragment in the container. The view model
 * is scoped to the activity, so the live data observed here is shared with other fragments of that
 * activity. Router arguments are injected in onCreate, before onViewCreated forwards the same tab
 * and padding to the child.
 */
package com.zensarel.hlg.ui.main.content.feed.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.NetWorkErrorView
import app.feed.report.FeedReporter
import app.feed.recommend.ContentVisibilityObserver
import app.feed.recommend.RecommendViewModel
import app.feed.recommend.FeedTabObserver

@Route(path = "/app/main/content/feed/recommend")
class RecommendFragment : Fragment() {

    @Autowired(name = "main_container_tab")
    @JvmField
    var mainContainerTab: MainContainerTab? = null

    @Autowired(name = "top_padding")
    @JvmField
    var topPadding: Int = 0
    val viewModel: RecommendViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills mainContainerTab and topPadding from the route arguments; addTabFragment later
        // reads both.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_recommend_tab, container, false)

    override fun onResume() {
        super.onResume()
        // The report source changes only when a tab was passed in; otherwise the earlier value
        // stays.
        mainContainerTab?.let {
            FeedReporter.enterSource = "RECOMMEND"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls use requireView, so they can only run once the view exists.
        initErrorLayout()
        initTagScrollList()
        addTabFragment()
    }

    /** 添加Tab Fragment */
    fun addTabFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val tabFragment = ARouter.getInstance()
            .build(ROUTE_TAB_CHILDREN)
            .withObject("main_container_tab", mainContainerTab)
            .withInt("top_padding", topPadding)
            .navigation() as Fragment
        // Using replace leaves at most one child in the container, even if this runs again for a
        // new view.
        fragmentTransaction.replace(R.id.content_container, tabFragment)
        fragmentTransaction.commit()
    }

    /** 初始化标签滚动列表 */
    fun initTagScrollList() {
        requireView().findViewById<EpoxyRecyclerView>(R.id.tagScrollList).setItemSpacingDp(8)
        // Tying observers to viewLifecycleOwner stops them when the view is destroyed while the
        // fragment lives on.
        viewModel.feedTabLiveData.observe(viewLifecycleOwner, FeedTabObserver(this))
    }
    /** 初始化错误布局 */
    fun initErrorLayout() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ContentVisibilityObserver(this))
        // 设置错误视图重试回调
        requireView().findViewById<NetWorkErrorView>(R.id.errorView).setTryAgain { viewModel.requestTabList() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val ROUTE_TAB_CHILDREN = "/app/main/content/feed/recommend/tab"
    }
}
