/*
 * Shows hashtag search results in a controller-driven recycler list registered under a router
 * path. onViewCreated gives the view model a search request that calls the hashtag API with the
 * current text, cursor and page size 20. It then requests data with argument 0 and wires the list
 * and its observers. Two activity-scoped view models supply the query text, session id and shared
 * result list. Between resume and pause it times the stay for a leave event and, after one resumed
 * second, triggers an impression visibility check.
 */
package com.zensarel.hlg.ui.search.hashtag2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.airbnb.epoxy.EpoxyVisibilityTracker as ExposureTracker
import com.vita.lifecycle.VitaOwner
import com.vita.lifecycle.vita
import com.zensarel.hlg.R
import app.api.SearchResultApi
import app.event.EventTracker
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import e.F.a.g.search.ResultViewModel
import e.F.a.g.search.SearchViewModel
import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagController
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(path = "/app/search/result/hashtag")
class SearchResultHashTagFragment : Fragment() {

    // Resolves the view model through the provider that matches the vita owner kind
    val viewModel: SearchResultHashTagViewModel by lazy {
        val builder = vita.with(VitaOwner.Multiple(this))
        when (val owner = builder.owner) {
            is VitaOwner.Single ->
                owner.vita.createSingleProvider(owner.storeOwner, null)[SearchResultHashTagViewModel::class.java]
            is VitaOwner.Multiple ->
                owner.vita.createMultipleProvider(
                    SearchResultHashTagViewModel::class.java,
                    owner.lifecycleOwner,
                    null
                )[SearchResultHashTagViewModel::class.java]
            is VitaOwner.Global ->
                owner.vita.createGlobalProvider(null)[SearchResultHashTagViewModel::class.java]
        }
    }

    val resultViewModel: SearchViewModel by activityViewModels()

    val searchActivityViewModel: ResultViewModel by activityViewModels()

    /**
     * Built with the fragment at construction, before any view exists; observers and the scroll
     * listener reach it through the fragment.
     */
    val controller = SearchResultHashTagController(this)

    /**
     * Outlives each view; onDestroyView detaches it from the old recycler view.
     */
    val impressionTracker = ExposureTracker()

    /**
     * Set on each resume; onPause subtracts it to get the stay length in milliseconds.
     */
    private var enterTimeMillis = 0L

    private var searchJob: Job? = null

    fun initRecyclerView() {
        impressionTracker.partialImpressionThresholdPercentage = 0
        impressionTracker.attach(requireView().findViewById(R.id.recyclerView))

        val recyclerView: RecycleViewAtViewPager2 = requireView().findViewById(R.id.recyclerView)
        val internalLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = internalLayoutManager
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.itemAnimator = null
        recyclerView.setController(controller)
        controller.requestModelBuild()
        recyclerView.addOnScrollListener(RecyclerScrollListener(internalLayoutManager, this))
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so their
        // findViewById lookups run only while the view exists.
        viewModel.state.observe(viewLifecycleOwner, FeedStateObserver(this))
        viewModel.hashTags.observe(viewLifecycleOwner, HashTagsObserver(this))
        resultViewModel.placeholderLiveData.observe(viewLifecycleOwner, ReloadObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, NetworkErrorObserver(this))
        viewModel.hasMore.observe(viewLifecycleOwner, HasMoreObserver(this))
        viewModel.requesting.observe(viewLifecycleOwner, LoadingStateObserver(this))
        controller.setTabName("hashtag")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131493105, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tracker is detached and the recycler cleared here because both the tracker and the
        // controller outlive the view.
        view?.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)?.let {
            impressionTracker.detach(it)
            it.clear()
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancelling stops a pending visibility check from running after the fragment leaves the
        // resumed state.
        searchJob?.cancel()
        impressionTracker.clearVisibilityStates()
        
        // 埋点逻辑
        val bundle = Bundle()
        bundle.putString("tab_name", "hashtag")
        bundle.putString("enter_type", resultViewModel.searchKeyword)
        // For example, resuming at 10000 ms and pausing at 13500 ms sends "3500".
        bundle.putString("stay_length", (System.currentTimeMillis() - enterTimeMillis).toString())
        bundle.putString("query", searchActivityViewModel.currentSearchText.value)
        bundle.putString("search_session_id", resultViewModel.searchSessionId)
        EventTracker.trackEvent("ENTITY_TAB_LEAVE", "2129584", bundle)
    }

    override fun onResume() {
        super.onResume()
        enterTimeMillis = System.currentTimeMillis()
        // A new coroutine is launched on each resume; onPause cancels only the one stored last.
        searchJob = MainScope().launch {
            delay(1000) // 停留超过 1 秒才记录
            if (isActive && isResumed) {
                impressionTracker.requestVisibilityCheck()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda reads the search text and cursor each time it runs, so every page uses
        // current values; a null text becomes an empty query.
        viewModel.searchRequest = {
            SearchResultApi.provider.getApi().searchHashTags(
                searchActivityViewModel.currentSearchText.value ?: "",
                viewModel.cursor,
                "20"
            )
        }
        // The first request goes out before the observers attach; LiveData hands them the latest
        // value once initRecyclerView registers them.
        viewModel.requestData(0)
        initRecyclerView()
    }

    companion object {}
}
