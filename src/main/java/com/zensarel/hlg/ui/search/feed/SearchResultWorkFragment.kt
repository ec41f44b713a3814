/*
 * Shows the "work" tab of search results as a feed list whose view and coroutine work follow the
 * fragment lifecycle. onViewCreated adds a global layout listener to the main list, installs a
 * feed loader on the feed view model and asks for the first load. setupFeedList builds a
 * FeedListController, attaches the visibility tracker to the list and binds LiveData from both
 * view models to observers scoped to the view lifecycle. onResume records the start time and
 * launches a coroutine, and onPause cancels that job, clears visibility state and reports how long
 * the tab was shown.
 */
package com.zensarel.hlg.ui.search.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.feed.list.FeedListViewModel
import app.search.result.SearchResultViewModel
import app.core.base.ui.search.feed.ErrorMessageObserver
import e.F.a.f.p.feed.FeedActionInvoker
import app.core.base.ui.search.feed.FeedListObserver
import app.core.base.ui.search.feed.FeedStateObserver
import e.F.a.f.p.feed.FeedUserProfileOpener
import app.core.base.ui.search.feed.HasMoreObserver
import e.F.a.f.p.feed.MainListLayoutListener
import e.F.a.f.p.feed.MainListPostObserver
import app.core.base.ui.search.feed.QueryObserver
import app.core.base.ui.search.feed.RefreshTriggerObserver
import app.core.base.ui.search.feed.RequestingObserver
import e.F.a.f.p.feed.ResumeRefreshCoroutine
import app.core.base.ui.search.feed.ScrollTargetObserver
import e.F.a.f.p.feed.ViewCreatedSearchCoroutine
import e.F.a.f.p.feed.WorkViewModelProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
* 搜索结果 - 作品
*/
@Route(path = "/app/search/result/work")
class SearchResultWorkFragment : Fragment() {
    companion object

    /**
     * Set in onResume and read in onPause as the start of the stay; a resume at 10000 ms and a
     * pause at 13500 ms give a stay_length of "3500".
     */
    private var resumeTime: Long = 0
    /**
     * Holds the coroutine launched in onResume so onPause can cancel it.
     */
    private var job: Job? = null

    private var keyword = ""

    /**
     * Created on first access through WorkViewModelProvider, which receives this fragment;
     * onViewCreated is the first access in this class.
     */
    val viewModel: FeedListViewModel by
    lazy(WorkViewModelProvider(this))

    /**
     * Scoped to the host activity, so query, refresh trigger and session id are shared with any
     * other fragment in that activity that uses this view model type.
     */
    val searchViewModel by activityViewModels<SearchResultViewModel>()


    /**
     * One tracker per fragment instance, kept across view recreation; setupFeedList attaches it to
     * the list and onPause clears its states.
     */
    val visibilityTracker = EpoxyVisibilityTracker()

    /**
     * Kept in a field because removeOnGlobalLayoutListener in onDestroyView needs the same
     * instance that onViewCreated added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener = MainListLayoutListener(this)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_work, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still set during onDestroyView, so these lookups can find the list; the safe
        // calls make each step do nothing if the view or list is missing.
        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.a()
        view
            ?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                layoutListener
            )
    }

    override fun onPause() {
        super.onPause()
        job?.cancel()
        visibilityTracker.clearVisibilityStates()
        EventTracker.trackEvent(
            "ENTITY_TAB_LEAVE",
            "2129584",
            Bundle().apply {
                putString("tab_name", "work")
                // The query can be null when the LiveData has no value yet, and it is then put
                // into the bundle as null.
                putString("enter_type", searchViewModel.getPreviousEnterType())
                putString("stay_length", (System.currentTimeMillis() - resumeTime).toString())
                putString("query", searchViewModel.query.value)
                putString("search_session_id", searchViewModel.getSearchSessionId())
            }
        )
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // A new MainScope is created on each resume; only the job is kept, and onPause cancels it.
        job = MainScope().launch(block = ResumeRefreshCoroutine(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView throws if there is no view, but here the view has just been created.
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).viewTreeObserver.addOnGlobalLayoutListener(
            layoutListener
        )
        // The loader must be in place before loadFeeds is called, or the first load would run
        // without it.
        viewModel.setFeedLoader(ViewCreatedSearchCoroutine(this))
        viewModel.loadFeeds(0)
    }

    fun setupFeedList() {
        val fragmentManager = childFragmentManager
        val controller = FeedListController(
            lifecycleOwner = this,
            tabTopMargin = 36F,
            isFollow = true,
            isMine = false,
            actionInvoker = FeedActionInvoker(this),
            feedUserProfileOpener = FeedUserProfileOpener,
            fragmentManager = fragmentManager
        )
        //添加tabName
        controller.tabName = "work"
        // 添加可见性跟踪回调监听器
        visibilityTracker.setPartialImpressionThresholdPercentage(0)
        // A threshold of 0 lets any partly visible item count as a partial impression.
        visibilityTracker.attach(requireView().findViewById(ViewIds.mainList))
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).setController(controller)

        // Items that change position jump to their new place with no animation.
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).itemAnimator?.moveDuration = 0L
        //覆盖滑动
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).overScrollMode = View.OVER_SCROLL_NEVER
        // Width is 0 if the list has not been laid out yet when this runs.
        controller.viewWidth = requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).width
        // Models with duplicate ids are filtered out instead of making Epoxy throw.
        controller.setFilterDuplicates(true)
        //标题的数据
        viewModel.titleLive.observe(viewLifecycleOwner, MainListPostObserver(this))
        // 观察动态数据
        activity?.let {
            // These observers are registered only while the fragment has an activity, and that
            // activity is passed to the state and scroll observers.
            viewModel.feedList.observe(viewLifecycleOwner, FeedListObserver(this, controller))
            //loadmore
            viewModel.hasMoreChannel.observe(viewLifecycleOwner, HasMoreObserver(this, controller))
            viewModel.feedState.observe(viewLifecycleOwner, FeedStateObserver(it, this, controller))
            viewModel.scrollTarget.observe(viewLifecycleOwner, ScrollTargetObserver(it, this, controller))

            //重试。刷新搜搜索
            searchViewModel.refreshTrigger.observe(viewLifecycleOwner, RefreshTriggerObserver(this, controller))
            //有内容更新需要加载数据
            searchViewModel.query.observe(viewLifecycleOwner, QueryObserver(this, controller))
            //错误消息监听
            viewModel.errorMessage.observe(viewLifecycleOwner, ErrorMessageObserver(this, controller))
            // All observers use viewLifecycleOwner, so they stop receiving updates when the view
            // is destroyed.
            viewModel.requesting.observe(viewLifecycleOwner, RequestingObserver(this, controller))
        }
    }

}
