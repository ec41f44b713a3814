/*
 * Shows the user results of a search as a paged list and switches between the list, an empty view
 * and an error view. onViewCreated sets the view model's request lambda and starts the first load,
 * and only then calls initRecyclerView. initRecyclerView attaches the controller and exposure
 * tracker, pages on scroll, and connects the observers that push users, hasMore and the search
 * text into the controller. Activity-scoped view models shared with sibling tabs supply the query,
 * the session id and the tab result list. onResume and onPause bracket a stay-time event and a
 * delayed impression check.
 */
package app.search.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.vita.lifecycle.VitaOwner
import com.vita.lifecycle.vita
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.search.user.SearchResultUserController
import app.api.SearchResultApi
import app.event.EventTracker
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import e.F.a.g.search.ResultViewModel
import e.F.a.g.search.SearchViewModel
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Route(path = "/app/search/result/user")
class SearchResultUserFragment : Fragment(){

    // The view model is resolved through vita, depending on the kind of owner it is bound to
    val viewModel: SearchResultUserViewModel by lazy {
        // The owner passed in is Multiple, and the when builds the matching provider for whichever
        // owner kind vita reports back.
        val provider = vita.with(VitaOwner.Multiple(this))
        when (val owner = provider.owner) {
            is VitaOwner.Single ->
                owner.vita.createSingleProvider(owner.owner, null)[SearchResultUserViewModel::class.java]
            is VitaOwner.Multiple ->
                owner.vita.createMultipleProvider(SearchResultUserViewModel::class.java, owner.owner, null)[SearchResultUserViewModel::class.java]
            is VitaOwner.Global ->
                owner.vita.createGlobalProvider(null as ViewModelProvider.Factory?)[SearchResultUserViewModel::class.java]
            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Both view models are scoped to the host activity, so the query, the session data and the tab
     * list are shared with the other result tabs.
     */
    val searchViewModel: ResultViewModel by activityViewModels()
    val tabViewModel: SearchViewModel by activityViewModels()
    /**
     * The controller receives users, hasMore and searchContent from the observers below and builds
     * the list rows from them.
     */
    val controller = SearchResultUserController(this)
    internal val exposureTracker = com.airbnb.epoxy.EpoxyVisibilityTracker()

    /**
     * Set in onResume and subtracted in onPause to give the stay length.
     */
    private var resumeTime = 0L
    /**
     * Holds the pending one-second impression check so onPause can cancel it.
     */
    private var resumeJob: Job? = null

    /**
     * Uses requireView, so it must run after the view exists; onViewCreated calls it after the
     * first load request.
     */
    fun initRecyclerView(){
        val recyclerView = requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.itemAnimator = null
        controller.tabName = "user"
        // A zero threshold means any visible part of an item counts toward a partial impression.
        exposureTracker.partialImpressionThresholdPercentage = 0
        exposureTracker.run { attach(requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)) }
        recyclerView.setController(controller)
        // Builds once right away so the controller renders its current state before any LiveData
        // emits.
        controller.requestModelBuild()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Despite the name, this is true when the list can still scroll up, meaning it
                    // is not at the top.
                    tabViewModel.hasMoreLiveData.value =
                        recyclerView.canScrollVertically(-1)

                    // Paging is skipped while a load-more is running, when the state is not
                    // NORMAL, or before any users have loaded.
                    if (viewModel.loadingMore.value != true) {
                        if (viewModel.listState.value == FeedListState.NORMAL && viewModel.users.value != null) {
                            // Load the next page once the end of the list comes into view
                            val bottomMargin = if (viewModel.hasMore.value == true) 10 else 0
                            // Example: with hasMore true the margin is 10 and 10/2 is 5, so with
                            // 30 users a page loads once position 25 is passed. The second test
                            // fires when the final adapter item is fully visible; the check for a
                            // position above 0 excludes a list with one item.
                            if (layoutManager.findLastVisibleItemPosition() > (viewModel.users.value!!.size - bottomMargin / 2) ||
                                (layoutManager.findLastCompletelyVisibleItemPosition() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.itemCount - 1))
                            ) {
                                if (viewModel.hasMore.value == true) {
                                    // This is the paging call, which passes 2; the first load
                                    // passes 0 and a placeholder change passes 1.
                                    viewModel.requestData(2)
                                }
                            }
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Each state shows exactly one of the list, the error view or the empty image.
        viewModel.listState.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null) return@Observer
                when (it) {
                    FeedListState.NORMAL -> {
                        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.VISIBLE
                        requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                    }
                    FeedListState.EMPTY -> {
                        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                        requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.VISIBLE
                        // The no-result event fires only when this tab is the current path, so a
                        // hidden tab does not report.
                        if (tabViewModel.currentPathLiveData.value == "/app/search/result/user") {
                            EventTracker.trackEvent(
                                "NO_RESULT_CLIENT", "2129574", bundleOf(
                                    "tab_name" to "user",
                                    "query" to searchViewModel.currentSearchText.value,
                                    "search_session_id" to tabViewModel.searchSessionId
                                )
                            )
                        }
                    }
                    FeedListState.ERROR -> {
                        // The full error view replaces the list only when no users are shown; if
                        // results are already present, they stay and a toast reports the failure.
                        if (viewModel.users.value.isNullOrEmpty()) {
                            requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.VISIBLE
                            requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                            requireView().findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                        } else {
                            this@SearchResultUserFragment.activity?.let { ctx ->
                                Toast.makeText(ctx, R.string.hlg_network_error, Toast.LENGTH_SHORT).apply { show() }
                            }
                        }
                    }
                    else -> {
                        //no - op
                    }
                }
            }
        )
        viewModel.users.observe(viewLifecycleOwner, Observer {
            controller.users = viewModel.users.value
        })
        // Any emission reloads the list, and the value is ignored. Because LiveData delivers its
        // latest value to a new observer, an existing value triggers a reload as soon as the view
        // starts.
        tabViewModel.placeholderLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.requestData(1)
        })
        // The received message is not shown; every emission produces the same generic
        // network-error toast.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            this@SearchResultUserFragment.activity?.let { ctx ->
                Toast.makeText(ctx, getString(R.string.hlg_network_error), Toast.LENGTH_SHORT).apply { show() }
            }
        })
        viewModel.hasMore.observe(viewLifecycleOwner, Observer {
            controller.hasMore = it
        })
        searchViewModel.currentSearchText.observe(viewLifecycleOwner, Observer {
            controller.searchContent = it
        })
        viewModel.requesting.observe(viewLifecycleOwner, Observer {
            // Copies the requesting flag into the first entry of the shared tab list, then assigns
            // the same list back so that observers of resultsLiveData are notified. If the list is
            // null, null is assigned back.
            val items = tabViewModel.resultsLiveData.value
            items?.run {
                this[0]?.let { holder ->
                    holder.requesting = it
                }
            }
            tabViewModel.resultsLiveData.value = items
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_user, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still available during onDestroyView, so the list can be found and cleared
        // here.
        view?.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)?.clear()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops a pending check from running after the pause. Clearing the tracker's
        // states lets items report impressions again on the next visit.
        resumeJob?.cancel()
        exposureTracker.clearVisibilityStates()
        // stay_length is the time since onResume in milliseconds; for example, a resume at 10000
        // and a pause at 25500 give "15500".
        EventTracker.trackEvent(
            "ENTITY_TAB_LEAVE", "2129584", bundleOf(
                "tab_name" to "user",
                "enter_type" to tabViewModel.searchKeyword,
                "stay_length" to (System.currentTimeMillis() - resumeTime).toString(),
                "query" to searchViewModel.currentSearchText.value,
                "search_session_id" to tabViewModel.searchSessionId
            )
        )
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // After one second, the check runs only if the job was not cancelled and the fragment is
        // still resumed.
        resumeJob = MainScope().launch {
            delay(1000)
            if (this.isActive && this@SearchResultUserFragment.isResumed) {
                exposureTracker.requestVisibilityCheck()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda reads the search text and the cursor each time it is called, so every page
        // uses the current query and cursor. It requests 20 per page, and it must be set before
        // requestData(0) on the next line.
        viewModel.requester = {
            SearchResultApi.provider.getApi().searchUsers(searchViewModel.currentSearchText.value.orEmpty(), viewModel.cursor, "20")
        }
        viewModel.requestData(0)
        initRecyclerView()
    }

    companion object

}
