/*
 * Hosts the search result screen: a pager with one page per entry of the shared tabs list, a tab
 * bar bound to that pager, and a pull-to-refresh layout. onViewCreated wires the refresh
 * observers, then the pager, then the tabs. Swipes and tab clicks rewrite the entry-type fields in
 * SearchViewModel. The selected path goes through currentPathLiveData to TabLiveDataObserver,
 * which selects the tab and logs empty results. Three lazily fetched result view models drive the
 * spinner and the no-result checks.
 */
package e.F.a.g.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagViewModel
import app.search.user.SearchResultUserViewModel
import com.vita.core.VitaOwner
import com.vita.core.vita
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation

@Route(path = "/app/search/result")
class SearchResultFragment : Fragment() {
    companion object

    /**
     * Activity-scoped, so the tabs, current path and entry-type fields are the same instance that
     * all the listeners in this package read and write.
     */
    val viewModel: SearchViewModel by activityViewModels()

    /**
     * Activity-scoped holder of the query string sent with each tracking event here.
     */
    val sessionViewModel: ResultViewModel by activityViewModels()

    // Resolved through the provider that matches the owner kind of the vita builder
    val analyticsViewModel: FeedListViewModel by lazy {
        // Created on first access, which is observeLiveData during onViewCreated. The when picks
        // the provider matching the owner kind the builder reports and asks it for the class.
        val builder = this.vita.with(VitaOwner.Multiple(this))
        val model: ViewModel = when (builder.owner) {
            is VitaOwner.Single -> {
                val single = builder.owner as VitaOwner.Single
                single.vita.createSingleProvider(single.owner, null).get(FeedListViewModel::class.java)
            }
            is VitaOwner.Multiple -> {
                val multiple = builder.owner as VitaOwner.Multiple
                multiple.vita.createMultipleProvider(FeedListViewModel::class.java, multiple.owner, null)
                    .get(FeedListViewModel::class.java)
            }
            is VitaOwner.Global -> {
                (builder.owner as VitaOwner.Global).vita.createGlobalProvider(null)
                    .get(FeedListViewModel::class.java)
            }
        }
        // The cast throws ClassCastException if the provider returns another ViewModel type.
        model as FeedListViewModel
    }

    /**
     * Same lookup for the user-result model, whose listState drives the user and all no-result
     * checks.
     */
    val feedViewModel: SearchResultUserViewModel by lazy {
        val builder = this.vita.with(VitaOwner.Multiple(this))
        val model: ViewModel = when (builder.owner) {
            is VitaOwner.Single -> {
                val single = builder.owner as VitaOwner.Single
                single.vita.createSingleProvider(single.owner, null).get(SearchResultUserViewModel::class.java)
            }
            is VitaOwner.Multiple -> {
                val multiple = builder.owner as VitaOwner.Multiple
                multiple.vita.createMultipleProvider(SearchResultUserViewModel::class.java, multiple.owner, null)
                    .get(SearchResultUserViewModel::class.java)
            }
            is VitaOwner.Global -> {
                (builder.owner as VitaOwner.Global).vita.createGlobalProvider(null)
                    .get(SearchResultUserViewModel::class.java)
            }
        }
        model as SearchResultUserViewModel
    }

    /**
     * Same lookup again for the hashtag model, whose state drives the hashtag and all no-result
     * checks.
     */
    val hashtagViewModel: SearchResultHashTagViewModel by lazy {
        val builder = this.vita.with(VitaOwner.Multiple(this))
        val model: ViewModel = when (builder.owner) {
            is VitaOwner.Single -> {
                val single = builder.owner as VitaOwner.Single
                single.vita.createSingleProvider(single.owner, null).get(SearchResultHashTagViewModel::class.java)
            }
            is VitaOwner.Multiple -> {
                val multiple = builder.owner as VitaOwner.Multiple
                multiple.vita.createMultipleProvider(SearchResultHashTagViewModel::class.java, multiple.owner, null)
                    .get(SearchResultHashTagViewModel::class.java)
            }
            is VitaOwner.Global -> {
                (builder.owner as VitaOwner.Global).vita.createGlobalProvider(null)
                    .get(SearchResultHashTagViewModel::class.java)
            }
        }
        model as SearchResultHashTagViewModel
    }

    /**
     * Gives the pager a TabPagerAdapter over viewModel.tabs and a PageChangeListener. It then
     * observes currentPathLiveData, so the path written on page selection selects the matching
     * tab.
     */
    fun setupViewPager() {
        val adapter = TabPagerAdapter(viewModel.tabs, childFragmentManager)
        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // recreated when swiping back.
        requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout).offscreenPageLimit = 4
        requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout).adapter = adapter
        // Passes the same list again, which calls notifyDataSetChanged now that the adapter is
        // attached.
        adapter.setTabs(viewModel.tabs)
        requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout)
            .addOnPageChangeListener(PageChangeListener(this))
        requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout).overScrollMode = 2
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel.currentPathLiveData.observe(viewLifecycleOwner, TabLiveDataObserver(this))
    }

    fun observeLiveData() {
        // The first reads of the three lazy properties create the models. One RefreshingObserver
        // per LiveData recomputes the combined spinner state whenever any of them changes.
        for (liveData in listOf(analyticsViewModel.refreshing, feedViewModel.refreshing, hashtagViewModel.refreshing)) {
            liveData.observe(viewLifecycleOwner, RefreshingObserver(this))
        }
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
            .setOnRefreshListener(RefreshListener(this))
        // hasMoreLiveData is true while the pager scrolls, and EnabledObserver then disables
        // pull-to-refresh.
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner, EnabledObserver(this))
    }

    fun setupTabs() {
        // Starts from an empty tab bar so that only viewModel.tabs appear.
        requireView().findViewById<TopNavigation>(ViewIds.searchResultTabLayout).removeAllViews()
        for (mainContainerTab in viewModel.tabs) {
            requireView().findViewById<TopNavigation>(ViewIds.searchResultTabLayout).addTab(mainContainerTab) {
                // On a tab click, the current entry type moves to searchKeyword and the entry type
                // becomes "click", which the next onPageSelected reports as enter_type.
                viewModel.searchKeyword = viewModel.searchContent
                viewModel.searchContent = "click"
            }
        }
        requireView().findViewById<TopNavigation>(ViewIds.searchResultTabLayout)
            .setBindViewPager2(requireView().findViewById<FixedViewPager>(ViewIds.searchResultLayout))
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(2131493104, viewGroup, false)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, with whatever query and session id are current at that moment.
        EventTracker.trackPage("SEARCH_RESULT", "2129573", Bundle().apply {
            putString("query", sessionViewModel.queryLiveData.value)
            putString("search_session_id", viewModel.searchSessionId)
        })
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Refresh wiring comes first, and the pager gets its adapter before setupTabs binds the
        // tab bar to it.
        observeLiveData()
        setupViewPager()
        setupTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
