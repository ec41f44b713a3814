/*
 * Shows the "hashtag" tab of search results in an Epoxy-driven list. The controller is created
 * along with the fragment, and onViewCreated installs HashTagSearchLoader as the view model's
 * request function, asks for the first fetch and then sets up the list. initRecyclerView sets the
 * layout manager, attaches the controller and a scroll listener, and binds view model LiveData to
 * observers tied to the view lifecycle. Resume and pause handling matches the work tab, reporting
 * tab_name "hashtag".
 */
package com.zensarel.hlg.ui.search.hashtag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.search.result.SearchResultViewModel
import app.search.hashtag.HashTagErrorToastObserver
import app.search.hashtag.HashTagHasMoreObserver
import app.search.hashtag.HashTagListObserver
import app.search.hashtag.HashTagLoadMoreObserver
import app.search.hashtag.HashTagResumeRefreshCoroutine
import app.search.hashtag.HashTagRetryObserver
import app.search.hashtag.HashTagScrollListener
import app.search.hashtag.HashTagSearchLoader
import app.search.hashtag.HashTagStateObserver
import app.search.hashtag.HashTagViewModelLazy
import app.search.hashtag.SearchHashTagViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 话题页面
 */
@Route(path = "/app/search/result/hashtag")
class SearchResultHashTagFragment : Fragment(){

    companion object

    /**
     * Built together with the fragment and reused if the view is recreated; initRecyclerView
     * attaches it to the list each time.
     */
    val controller = SearchResultHashTagController(this)

    /**
     * Start of the current stay, used in onPause for stay_length.
     */
    private var resumeTime: Long = 0

    private var job: Job? = null

    val visibilityTracker = EpoxyVisibilityTracker()

    /**
     * Created on first access through HashTagViewModelLazy, and first touched in onViewCreated.
     */
    val viewModel: SearchHashTagViewModel by lazy(HashTagViewModelLazy(this))


    val searchViewModel by activityViewModels<SearchResultViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search_result_hash_tag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The let block runs only if the list is found, and the tracker is detached from the list
        // before a() is called on it.
        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)?.let {
            visibilityTracker.detach(it)
            it.a()
        }

    }

    override fun onPause() {
        super.onPause()
        job?.cancel()
        visibilityTracker.clearVisibilityStates()
        EventTracker.trackEvent(
            "ENTITY_TAB_LEAVE",
            "2129584",
            Bundle().apply {
                putString("tab_name", "hashtag")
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
        // onPause cancels this job, so each launch lasts at most until the next pause.
        job = MainScope().launch(block = HashTagResumeRefreshCoroutine(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request function is set before fetchHashTags(0) so the first fetch can use it.
        viewModel.setRequestFunction(HashTagSearchLoader(this))
        viewModel.fetchHashTags(0)
        // The list is set up after the first fetch is requested; the observers are registered in
        // initRecyclerView.
        initRecyclerView()
    }

    fun initRecyclerView() {
        visibilityTracker.setPartialImpressionThresholdPercentage(0)
        visibilityTracker.attach(requireView().findViewById(ViewIds.recyclerView))
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).apply {
            // The scroll listener below casts layoutManager to LinearLayoutManager, and that cast
            // holds only because it is set here.
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            // Removing the animator turns off all item change animations.
            itemAnimator = null
            setController(controller)
            // Builds the controller's models straight away, before any LiveData has delivered
            // data.
            controller.requestModelBuild()
        }
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).addOnScrollListener(
            HashTagScrollListener(requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                .layoutManager as LinearLayoutManager, this)
        )
        // 设置数据变更监听器
        viewModel.loadState.observe(viewLifecycleOwner, HashTagStateObserver(this))
        // Like the other observers, this one stops receiving updates once the view is destroyed.
        viewModel.hashTags.observe(viewLifecycleOwner, HashTagListObserver(this))
        searchViewModel.refreshTrigger.observe(viewLifecycleOwner, HashTagRetryObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, HashTagErrorToastObserver(this))
        viewModel.hasMore.observe(viewLifecycleOwner, HashTagHasMoreObserver(this))
        viewModel.requesting.observe(viewLifecycleOwner, HashTagLoadMoreObserver(this))
        //添加tabName
        controller.setTabName("hashtag")

    }

}
