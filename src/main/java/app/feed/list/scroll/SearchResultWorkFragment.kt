/*
 * Hosts the work tab of search results as a scrolling feed list that loads pages through a view
 * model and reacts to its LiveData. onViewCreated attaches a layout listener to the main list,
 * gives the view model a request for the current search text at its cursor, and starts loading
 * from 0. setupFeedList builds a FeedListController and wires it and an exposure tracker to the
 * list. It also registers observers that push view-model data and state into the controller and
 * views. onResume and onPause bracket a delayed visibility check and a leave event that reports
 * time on screen.
 */
package app.feed.list.scroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.flutter.channel.ViewIds
import app.api.SearchResultApi
import app.media.FeedActions
import app.event.EventTracker
import e.F.a.g.search.ResultViewModel
import e.F.a.g.search.SearchViewModel
import app.feed.list.FeedListViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.profile.ProfileActivity
import com.airbnb.epoxy.EpoxyVisibilityTracker
import app.lifecycle.b_2
import app.lifecycle.f_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(path = "/app/search/result/work")
class SearchResultWorkFragment : Fragment() {
    // 按 vita 的持有者类型创建 ViewModel
    val viewModel: FeedListViewModel by lazy {
        val builder = b_2.a(this).a(f_2.a_2(this))
        // This `when` has no `else`, so every owner type must be one of the three cases listed.
        // Each branch requests `FeedListViewModel`, which is why the cast below holds.
        val model: ViewModel = when (val owner = builder.a()) {
            is f_2.c_2 -> b_2.a(owner).a(owner.a(), null).get(FeedListViewModel::class.java)
            is f_2.a_2 -> b_2.a(owner).a(FeedListViewModel::class.java, owner.a(), null)
                .get(FeedListViewModel::class.java)
            is f_2.b_2 -> b_2.a(owner).a(null as ViewModelProvider.Factory?).get(FeedListViewModel::class.java)
        }
        model as FeedListViewModel
    }
    /**
     * Both are scoped to the host activity, so they are shared with the activity and with any
     * other fragment in it that asks for the same types.
     */
    val searchActivityViewModel: ResultViewModel by activityViewModels()
    val sharedViewModel: SearchViewModel by activityViewModels()
    /**
     * Tracks item visibility in the main list once setupFeedList attaches it. onPause clears its
     * states, and onResume asks for a new check.
     */
    val exposureTracker = EpoxyVisibilityTracker()
    private var searchJob : Job? = null
    var queryText: String = ""
    /**
     * Set in onResume and read in onPause to report stay length. For example, resuming at 10000 ms
     * and pausing at 13500 ms gives "3500".
     */
    private var lastResumeTime = 0L
    /**
     * 布局变化监听器。
     */
    private val layoutListener =ScrollOnLayoutListener(this)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131493099, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView() // 调用父类的 onDestroyView

        // The ?. calls make both steps no-ops when view is null. The listener removed here is the
        // one added in onViewCreated, which keeps one registration per created view.
        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.clear()

        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener) // 移除布局监听器
    }
    override fun onPause() {
        super.onPause()
        searchJob?.cancel()
        exposureTracker.clearVisibilityStates()
        EventTracker.trackClick(
            "ENTITY_TAB_LEAVE", "2129584",
            Bundle().apply {
                putString("tab_name", "work")
                putString("enter_type", sharedViewModel.searchKeyword)
                putString(
                    "stay_length",
                    (System.currentTimeMillis() - lastResumeTime).toString()
                )
                putString("query", searchActivityViewModel.currentSearchText.value)
                putString("search_session_id", sharedViewModel.searchSessionId)

            })
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        // Each resume starts a new MainScope and waits one second before asking the tracker to
        // check visibility. onPause cancels the job if the delay has not finished.
        searchJob = MainScope().launch {
            delay(1000)
            // isActive is false once onPause has cancelled the job, and isResumed also blocks the
            // check if the fragment is no longer resumed.
            if (isActive && isResumed) {
                exposureTracker.requestVisibilityCheck()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).viewTreeObserver.addOnGlobalLayoutListener(layoutListener) // 添加布局监听器
        // The lambda reads the search text and cursor each time it runs, not when it is set. A
        // null search text is sent as an empty string.
        viewModel.setFeedRequest {
            SearchResultApi.provider.getApi().searchContent(
                searchActivityViewModel.currentSearchText.value ?: "",
                viewModel.cursor(),
                "20"
            )
        }
        // The request is set before load(0) so that it is in place when loading begins.
        viewModel.load(0)
    }
    fun setupFeedList() {
        val controller = FeedListController(
            this,
            36.0f,
            jumpDetailActivity = { feed, isSave ->
                FeedActions.handleFeedAction(
                    viewModel = viewModel,
                    feed = feed,
                    isSave = isSave,
                    path = "/app/search/result/work",
                )
            },
            jumpProfileActivity =
            { feed ->
                ProfileActivity.navigateToProfile(
                    feed.author.userId
                )
            },
            fragmentManager = childFragmentManager
        )
        
        // 设置 Tab 名称
        controller.tabName = "work"
        // With a threshold of 0, any visible part of an item counts toward a partial impression.
        exposureTracker.partialImpressionThresholdPercentage = 0
        exposureTracker.attach(requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList))
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).setController(controller)
        // A move duration of 0 makes item moves jump to their new place without animation.
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).itemAnimator?.moveDuration = 0
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).overScrollMode = View.OVER_SCROLL_NEVER
        // The width is read once, at this call. If the list has not been laid out yet, it is 0.
        controller.viewWidth = requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.mainList).width
        controller.setFilterDuplicates(true)
        viewModel.scrollToWork().observe(viewLifecycleOwner, ScrollToWorkObserver(this))
        // If the fragment is not attached to an activity, none of these observers are registered,
        // but scrollToWork above is observed either way.
        activity?.let { activity ->

            // 设置 feed 数据观察
            viewModel.feedList().observe(viewLifecycleOwner, FeedListObserver(this, controller))

            viewModel.hasMore().observe(viewLifecycleOwner, HasMoreObserver(this, controller))

            // 设置 feed 状态观察
            viewModel.feedState().observe(viewLifecycleOwner, FeedStateObserver(activity, this, controller))

            viewModel.feedType().observe(viewLifecycleOwner, FeedTypeObserver(activity, this, controller))

            sharedViewModel.placeholderLiveData.observe(viewLifecycleOwner, LoadMoreObserver(this,controller))

            searchActivityViewModel.currentSearchText.observe(viewLifecycleOwner, SearchContentObserver(this,controller))
            
            viewModel.networkError().observe(viewLifecycleOwner, NetworkErrorObserver(this, controller))

            viewModel.listState().observe(viewLifecycleOwner, ListStateObserver(this, controller))
        }
    }

    companion object

}
