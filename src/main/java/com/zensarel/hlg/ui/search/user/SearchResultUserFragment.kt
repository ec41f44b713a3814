/*
 * Shows user search results in a paged list inside a ViewPager2 tab. onViewCreated hands an
 * initial-load coroutine to the filter view model and then sets up the list. That setup covers an
 * Epoxy controller, a visibility tracker, a load-more scroll listener, and observers on state from
 * the filter view model and the activity-shared result view model. onResume records the enter time
 * and launches a refresh coroutine. onPause cancels that coroutine, clears visibility states, and
 * logs a tab-leave event whose stay length comes from the enter time. The two callbacks therefore
 * share job and enterTimeMillis.
 */
package com.zensarel.hlg.ui.search.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.search.result.SearchResultViewModel
import app.search.user.ErrorToastObserver
import app.search.user.HasMoreObserver
import app.search.user.InitialLoadCoroutine
import app.search.user.ListItemToggleObserver
import app.search.user.LoadMoreScrollListener
import app.search.user.LoadStateObserver
import app.search.user.ResumeRefreshCoroutine
import app.search.user.RetryLoadObserver
import app.search.user.SearchContentObserver
import app.search.user.SearchFilterViewModel
import app.search.user.UsersObserver
import app.search.user.ViewModelCreator
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/app/search/result/user")
class SearchResultUserFragment : Fragment() {

    companion object

    /**
     * Built lazily by ViewModelCreator on first access, which happens in onViewCreated.
     */
    private val viewModel: SearchFilterViewModel by lazy(ViewModelCreator(this))
    /**
     * Activity-scoped, so its query, refreshTrigger and session id are shared across the result
     * tabs.
     */
    private val searchViewModel: SearchResultViewModel by activityViewModels()

    /**
     * Created with the fragment, so it outlives each view and is bound again to every new
     * RecyclerView. Its lifecycle owner is the fragment, not the view.
     */
    private val userController = SearchResultUserController(lifecycleOwner = this@SearchResultUserFragment)

    /**
     * Holds the coroutine from the latest onResume. It is null before the first resume, so the
     * cancel in onPause is skipped then.
     */
    private var job: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_search_result_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.a(InitialLoadCoroutine(this@SearchResultUserFragment))
        viewModel.a(0)
        initRecyclerView()
    }

    /**
     * Property initializers run at construction, so this exists before onViewCreated even though
     * it is declared later.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    private fun initRecyclerView() {
        // run makes the RecyclerView the receiver, so the settings below apply to it.
        requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).run {
            val lm = LinearLayoutManager(activity)
            layoutManager = lm
            overScrollMode = View.OVER_SCROLL_NEVER
            // A null item animator applies list changes at once, without animation.
            itemAnimator = null
            // Set before the first model build so the controller already has the tab name.
            userController.tabName = "user"
            // A threshold of 0 percent counts any visible part of an item as a partial impression.
            visibilityTracker.partialImpressionThresholdPercentage = 0
            visibilityTracker.attach(requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView))
            setController(userController)
            // Builds models right away, so the list has content before any LiveData emits.
            userController.requestModelBuild()
            // 滑动监听
            addOnScrollListener(LoadMoreScrollListener(lm, this@SearchResultUserFragment))
        }
        // Every observer below is bound to viewLifecycleOwner and is removed when the view is
        // destroyed.
        viewModel.c().observe(viewLifecycleOwner, LoadStateObserver(this@SearchResultUserFragment))
        viewModel.h().observe(viewLifecycleOwner, UsersObserver(this@SearchResultUserFragment))
        // A refresh trigger from the shared view model retries the load in this tab.
        searchViewModel.refreshTrigger.observe(viewLifecycleOwner, RetryLoadObserver(this@SearchResultUserFragment))
        viewModel.e().observe(viewLifecycleOwner, ErrorToastObserver(this@SearchResultUserFragment))
        viewModel.b().observe(viewLifecycleOwner, HasMoreObserver(this@SearchResultUserFragment))
        // 监听搜索内容变更
        searchViewModel.query.observe(viewLifecycleOwner, SearchContentObserver(this@SearchResultUserFragment))
        viewModel.j().observe(viewLifecycleOwner, ListItemToggleObserver(this@SearchResultUserFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)?.a()
    }

    // 存储进入时间给页面关闭时候打点使用
    private var enterTimeMillis = 0L

    override fun onPause() {
        super.onPause()
        // Stops the refresh coroutine from continuing while the fragment is paused.
        job?.cancel()
        // Clears the tracked states so items are treated as newly visible on the next check after
        // a return.
        visibilityTracker.clearVisibilityStates()
        val pageParams = Bundle().apply {
            putString("tab_name","user")
            putString("enter_type",searchViewModel.previousEnterType)
            // For example, a resume at 10000 ms and a pause at 13500 ms give "3500".
            putString("stay_length",(System.currentTimeMillis()-enterTimeMillis).toString())
            // query.value may be null, and putString stores null as it is.
            putString("query",searchViewModel.query.value)
            putString("search_session_id",searchViewModel.searchSessionId)
        }
        EventTracker.trackEvent("ENTITY_TAB_LEAVE","2129584",pageParams)
    }

    override fun onResume() {
        super.onResume()
        // Reset on each resume, so the stay length covers only the latest visible period.
        enterTimeMillis = System.currentTimeMillis()
        // A new MainScope is made on each resume, and the job is kept so that onPause can cancel
        // it.
        job = MainScope().launch(block = ResumeRefreshCoroutine(this@SearchResultUserFragment))
    }

}
