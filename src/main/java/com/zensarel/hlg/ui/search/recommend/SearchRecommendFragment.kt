/*
 * Shows the user's search history and a two-column grid of recommended keywords. Once the view
 * exists, it observes the history LiveData and hooks the delete icon to a shared click listener.
 * It then builds an Epoxy controller, attaches a visibility tracker to the recommend list, and
 * observes the view model's hots LiveData with an observer that holds that controller. Every
 * resume logs a tracking click.
 */
package com.zensarel.hlg.ui.search.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.search.SearchHistory
import app.event.EventTracker
import app.search.result.SearchViewModel
import app.client.core.ui.search.recommend.ClearHistoryClickListener
import app.client.core.ui.search.recommend.HistoryObserver
import app.client.core.ui.search.recommend.RecommendClickListener
import app.client.core.ui.search.recommend.RecommendListObserver
import app.search.recommend.SearchRecommendViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R

/**
 * 搜索推荐页 Fragment。
 *
 * 功能：
 * - 显示搜索历史记录
 * - 支持清除搜索历史记录
 * - 展示推荐搜索关键词列表
 *
 * 页面展示区域：
 * - 历史记录区域：显示搜索过的关键词，提供清除按钮
 * - 推荐区域：以网格形式展示推荐的搜索关键词
 */
@Route(path = "/app/search/result/recommend")
class SearchRecommendFragment : Fragment() {

    companion object

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same instance.
     */
    private val viewModel: SearchViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so it lives as long as the fragment and not just its view.
     */
    private val recommendViewModel: SearchRecommendViewModel by viewModels()
    /**
     * Created once per fragment but attached again on each view creation in setupRecyclerView.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    /**
     * 初始化历史记录区域。
     */
    private fun bindHistoryListeners() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not added
        // twice when the view is recreated.
        SearchHistory.historyLiveData().observe(viewLifecycleOwner, HistoryObserver(this))
        // requireView throws if no view exists, so this method must only run from onViewCreated or
        // later.
        requireView().findViewById<AppCompatImageView>(ViewIds.searchDeleteHistory)
            .setOnClickListener(ClearHistoryClickListener)
    }

    /**
     * 设置推荐搜索列表。
     *
     * 使用 [GridLayoutManager] 的 2 列布局展示推荐关键词。
     */
    private fun setupRecyclerView() {
        // A new controller is made for each view, and this one instance is handed to the list
        // observer below.
        val epoxyController = SearchRecommendController(clickListener = RecommendClickListener(this))
        // A threshold of 0 percent lets an item count as partially visible as soon as any part of
        // it shows.
        visibilityTracker.partialImpressionThresholdPercentage = 0
        visibilityTracker.attach(requireView().findViewById<EpoxyRecyclerView>(ViewIds.recommendList))
        requireView().findViewById<EpoxyRecyclerView>(ViewIds.recommendList).setController(epoxyController)
        // Two spans per row give the two-column grid.
        val manager = GridLayoutManager(context, 2)
        requireView().findViewById<EpoxyRecyclerView>(ViewIds.recommendList).layoutManager = manager
        recommendViewModel.c()
        // The observer gets the same controller that is bound to the list, so each new hots value
        // reaches what is on screen.
        recommendViewModel.hots.observe(viewLifecycleOwner, RecommendListObserver(this, epoxyController))

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_search_recommend, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<EpoxyRecyclerView>(ViewIds.recommendList)?.a()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, so it counts resumes and
        // not creations.
        EventTracker.trackClick("SEARCH", "2129481")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // History is bound before the list is set up, and both helpers rely on requireView, which
        // is why they run here.
        bindHistoryListeners()
        setupRecyclerView()
    }


}
