/*
 * Shows tag search results as a row of top tabs bound to a paging view. It reads the tab list from
 * the view model shared with the host activity, builds the tabs and pager from it, then observes
 * loading state, refresh triggers, the search keyword and the tab list. All observers use the view
 * lifecycle, so they are dropped when the view is destroyed and set up again with a new view.
 * setupTabs runs before setupViewPager, so the navigation is bound to the pager before the pager
 * gets its adapter.
 */
package com.zensarel.hlg.ui.tagsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.shared.core.R
import app.search.result.TabPagerAdapter
import app.tagsearch.ui.FirstPageLoadObserver
import app.tagsearch.ui.RefreshingObserver
import app.tagsearch.ui.SelectTabAction
import app.tagsearch.ui.TabListObserver
import app.tagsearch.ui.TagRouteObserver
import app.tagsearch.ui.TagSearchPageChangeListener
import app.tagsearch.ui.TagSearchRefreshListener
import app.tagsearch.TagSearchViewModel
import app.tagsearch.all.TagSearchResultAllViewModel

/**
 * 标签搜索结果页
 */
@Route(path = "/app/tagSearch/result")
class TagSearchResultFragment : Fragment() {
    companion object {
    }
    /**
     * Shared with the host activity, so tabs set there are already readable when the view is
     * created.
     */
    val viewModel by activityViewModels<TagSearchViewModel>()

    val resultViewModel by activityViewModels<TagSearchResultAllViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_tag_search_result, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 顶部 Tab 初始化
        setupTabs()
        setupViewPager()
        observeData()
        // 监听 Tab 数据变化
        viewModel.tabs.observe(viewLifecycleOwner, TabListObserver(this))

    }

    private fun observeData() {
        resultViewModel.firstPageLoading.observe(viewLifecycleOwner, RefreshingObserver(this))
        // requireView is valid here only because observeData is called from onViewCreated.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(
            TagSearchRefreshListener(this)
        )
        viewModel.refreshTrigger.observe(viewLifecycleOwner, FirstPageLoadObserver(this))
    }

    private fun setupViewPager() {
        // tabs.value can be null if nothing has set it yet, and it is passed to the adapter as it
        // is.
        val pagers = viewModel.tabs.value
        val adapter = TabPagerAdapter(pagers, childFragmentManager)
        val viewPager = requireView().findViewById<FixedViewPager>(R.id.searchResultLayout)
        // Asks the pager to keep up to 6 pages on each side of the current one, so nearby tabs are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(6)
        viewPager.setAdapter(adapter)
        adapter.setTabs(viewModel.tabs.value)
        viewPager.addOnPageChangeListener(TagSearchPageChangeListener(this))
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)
        viewModel.searchKeyword.observe(viewLifecycleOwner, TagRouteObserver(this))
    }

    private fun setupTabs() {
        val container = requireView().findViewById<TopNavigation>(R.id.searchResultTabLayout)
        // Clearing first means a second call rebuilds the tabs instead of adding duplicates.
        container.removeAllViews()
        val tabs = viewModel.tabs.value
        // With a null list no tabs are added, but the navigation is still bound to the pager.
        tabs?.forEach { pager ->
            container.addTab(pager, onClick = SelectTabAction(pager, this))
        }

        container.setBindViewPager2(requireView().findViewById<FixedViewPager>(R.id.searchResultLayout))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
