/*
 * Hosts the tag search results: a top tab bar bound to a pager of result pages, under a
 * pull-to-refresh layout. Tabs come from TagSearchViewModel's tab list. Picking a tab writes its
 * route into keyword, and SearchRouteObserver turns that back into a tab selection. Refresh
 * gestures reach the shared results model through refreshEvent, and that model's requesting flag
 * drives the spinner.
 */
package app.tagsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.flutter.channel.ViewIds
import app.tagsearch.all.TagSearchResultAllViewModel
import e.F.a.g.search.TabPagerAdapter

@Route(path = "/app/tagSearch/result")
class TagSearchResultFragment : Fragment() {
    /**
     * Both models are activity-scoped, so the helper observers and other fragments in the same
     * activity share these instances.
     */
    val viewModel: TagSearchViewModel by activityViewModels()
    val sharedViewModel: TagSearchResultAllViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tag_search_result, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If tabs has no value yet, this only clears the bar and binds it to the pager.
        setupTabs() // 新增顶部tab
        // Every tabs emission rebuilds the pager and its tabs; bindObservers binds its observers
        // only once per view.
        viewModel.tabs.observe(viewLifecycleOwner, TabsObserver(this)) // 监听标签列表
    }

    fun setupViewPager() {
        val adapter = TabPagerAdapter(viewModel.tabs.value, childFragmentManager)
        // Keeps up to six pages on each side of the current one alive instead of recreating them.
        requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout).offscreenPageLimit = 6
        requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout).adapter = adapter
        adapter.setTabs(viewModel.tabs.value)
        // 添加滚动监听
        requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout).addOnPageChangeListener(PageChangeListener(this))
        // 禁用越界滚动效果
        requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout).overScrollMode = View.OVER_SCROLL_NEVER
        viewModel.keyword.observe(viewLifecycleOwner, SearchRouteObserver(this)) // 监听路由
        // The tab bar is rebuilt after the adapter is set, so setBindViewPager2 gets a pager that
        // already has pages.
        setupTabs()
    }

    /**
     * Reset in onDestroyView because the observers are tied to viewLifecycleOwner, and a new view
     * needs them bound again.
     */
    private var observersBound = false

    fun bindObservers() {
        if (observersBound) return
        observersBound = true
        // 绑定刷新状态
        sharedViewModel.requesting.observe(viewLifecycleOwner, RefreshObserver(this))
        // 设置触发下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener(RefreshListener(this))
        // 搜索触发
        viewModel.refreshEvent.observe(viewLifecycleOwner, SearchTriggerObserver(this))
    }

    fun setupTabs() {
        // Cleared first so that repeated calls do not append duplicate tabs.
        requireView().findViewById<TopNavigation>(ViewIds.searchResultTabLayout).removeAllViews()
        // The click handler stores only the route. The visible selection comes back through the
        // keyword observer.
        viewModel.tabs.value?.forEach { requireView().findViewById<TopNavigation>(ViewIds.searchResultTabLayout).addTab(it) {
            viewModel.keyword.value = it.route
        } }
        requireView().findViewById<TopNavigation>(ViewIds.searchResultTabLayout).setBindViewPager2(requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout))
    }

    override fun onDestroyView() {
        observersBound = false
        super.onDestroyView()
    }

    companion object {
    }

}
