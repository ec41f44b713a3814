/*
 * Builds the combined search result page for the current query: a short user section, a short
 * hashtag section and a paged list of posts, each drawn by its own Epoxy controller. Shared search
 * state (text, keyword, session id, tab path) comes from activity-scoped view models, while the
 * user/hashtag search and the feed paging live in fragment-scoped ones. onViewCreated starts the
 * search and the first feed page, and LiveData observers push results into the controllers and the
 * error view. Three visibility trackers report item impressions: they are cleared on pause and
 * rechecked one second after resume. The feed loader must be installed before the first page is
 * requested.
 */
package app.search.result.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.profile.ProfileActivity
import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagController
import com.zensarel.hlg.ui.search.user.SearchResultUserController
import app.main.core.R
import app.api.SearchResultApi
import app.media.FeedActions
import app.event.EventTracker
import app.feed.list.FeedListState
import app.feed.list.FeedListViewModel
import app.search.all.ui.SearchStateObserver
import e.F.a.g.search.ResultViewModel
import e.F.a.g.search.SearchAllViewModel
import e.F.a.g.search.SearchViewModel
import com.airbnb.epoxy.EpoxyVisibilityTracker as ExposureTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The route path registers this page with ARouter; the same string is passed as the source when a
 * post's detail is opened.
 */
@Route(path = "/app/search/result/all")
class SearchResultAllFragment : Fragment() {

    /**
     * Activity-scoped, so the keyword, session id, tab path and current search text are shared
     * with the hosting screen and the other result tabs.
     */
    val searchViewModel: SearchViewModel by activityViewModels()
    val viewModel: ResultViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so each instance gets its own user/hashtag search and its own feed
     * cursor, not shared with other tabs.
     */
    val searchAllViewModel: SearchAllViewModel by viewModels(ownerProducer = { this })
    val feedViewModel: FeedListViewModel by viewModels(ownerProducer = { this })
    /**
     * One tracker per list, each attached in that list's setup method.
     */
    val mainListTracker = ExposureTracker()
    internal val userListTracker = ExposureTracker()
    internal val hashTagListTracker = ExposureTracker()
    /** The user and hashtag sections' models, as the list observers name them: both are this page's one search. */
    val userViewModel get() = searchAllViewModel
    val hashTagViewModel get() = searchAllViewModel
    var initialLoad = true
    var pendingLoad = false
    /**
     * Starts at NORMAL and changes only through updateLoadState, so the error view can show only
     * after a caller reports ERROR.
     */
    private var loadState = FeedListState.NORMAL
    /**
     * Stamped in onResume and subtracted in onPause: resumed at 10000 ms and paused at 25500 ms
     * gives a stay_length of "15500".
     */
    private var resumeTimeMillis: Long = 0
    /**
     * The delayed visibility check started in onResume, kept so onPause can cancel it.
     */
    private var resumeJob: Job? = null

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_result_all, container, false)
    }

    /**
     * Each list's models are cleared and the layout listener removed, and each step is skipped
     * when the view or list is not found. The listener removes itself only once the list reaches a
     * positive width, so it is removed here too.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<EpoxyRecyclerView>(R.id.mainList)?.let { list ->
            list.clear()
        }
        view?.findViewById<EpoxyRecyclerView>(R.id.userList)?.let { list ->
            list.clear()
        }
        view?.findViewById<EpoxyRecyclerView>(R.id.hashTagList)?.let { list ->
            list.clear()
        }

        view?.findViewById<EpoxyRecyclerView>(R.id.mainList)?.viewTreeObserver?.removeOnGlobalLayoutListener(
            layoutListener
        )
    }


    override fun onPause() {
        super.onPause()
        // Cancelling first keeps the delayed check from running after the page has left the
        // foreground.
        resumeJob?.cancel()
        // Clearing the visibility states lets items seen again after the next resume be reported
        // as new impressions.
        mainListTracker.clearVisibilityStates()
        userListTracker.clearVisibilityStates()
        hashTagListTracker.clearVisibilityStates()
        EventTracker.trackEvent(
            "ENTITY_TAB_LEAVE", "2129584", Bundle().apply {
            putString("tab_name", "all")
            putString("enter_type", searchViewModel.searchKeyword)
            putString("stay_length", (System.currentTimeMillis() - resumeTimeMillis).toString())
            putString("query", viewModel.currentSearchText.value)
            putString("search_session_id", searchViewModel.searchSessionId)
        })
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        // Each resume launches a new coroutine that waits 1000 ms, so the lists can settle, then
        // asks all three trackers to recheck; the isActive and isResumed guard skips the check if
        // the job was cancelled or the page is no longer resumed.
        resumeJob = MainScope().launch {
            delay(1000)
            if (isActive && isResumed) {
                mainListTracker.requestVisibilityCheck()
                userListTracker.requestVisibilityCheck()
                hashTagListTracker.requestVisibilityCheck()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before the controller is set, so the first layout that gives the list a real
        // width triggers a rebuild.
        requireView().findViewById<EpoxyRecyclerView>(R.id.mainList)
            .viewTreeObserver
            .addOnGlobalLayoutListener(layoutListener)

        requireView().findViewById<AppBarLayout>(R.id.searchContainer)
            .addOnOffsetChangedListener(AppBarOffsetListener(this))

        searchViewModel.placeholderLiveData.observe(viewLifecycleOwner, PlaceholderObserver(this))

        // A null search text is searched as an empty string.
        searchAllViewModel.search(viewModel.currentSearchText.value ?: "")
        searchAllViewModel.errorLiveData.observe(viewLifecycleOwner, ErrorObserver(this))
        // The lists, their observers and the retry button are set up here: nothing else calls these.
        initFeedList()
        // This must come after initFeedList, which installs the loader and page size this first
        // request uses.
        feedViewModel.loadFeeds(0)
        setUserList()
        setupHashList()
        setupErrorRetry()
    }

    fun initFeedList() {
        // The page size is given as the string "20" and read back by the loader through
        // feedViewModel.pageSize.
        feedViewModel.initPageSize(pageSize = "20")
        // The lambda reads the search text, cursor and page size each time a page is loaded, so
        // every request uses the query and cursor current at that moment.
        feedViewModel.setFeedLoader { SearchResultApi.provider.getApi().searchContent(viewModel.currentSearchText.value ?: "", feedViewModel.cursor, feedViewModel.pageSize) }
        val feedListController = FeedListController(
            lifecycleOwner = this,
            bottomPadding = 36f,
            jumpDetailActivity = { feed, fullScreen ->
                FeedActions.openFeedDetail(
                    viewModel = feedViewModel,
                    feedWrapper = feed,
                    fullScreen = fullScreen,
                    source = "/app/search/result/all"
                )
            },
            jumpProfileActivity = { feed ->
                ProfileActivity.navigateToProfile(feed.author.userId)
            },
            fragmentManager = childFragmentManager,
        )
        searchViewModel.feedTypeLiveData.observe(viewLifecycleOwner, RefreshObserver(this))
        // With a threshold of 0, any visible part of an item counts as a partial impression.
        mainListTracker.partialImpressionThresholdPercentage = 0
        mainListTracker.attach(requireView().findViewById<EpoxyRecyclerView>(R.id.mainList))
        requireView().findViewById<EpoxyRecyclerView>(R.id.mainList).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            setController(feedListController)
            feedListController.tabName = "all"
            // The width is read at this moment; before the first layout pass it is 0.
            feedListController.viewWidth = width
            // With duplicate filtering on, models that share an id are filtered out instead of
            // being built twice.
            feedListController.setFilterDuplicates(true)
            feedListController.requestModelBuild()
        }
        feedViewModel.searchResultLiveData.observe(viewLifecycleOwner, SearchResultObserver(this))

        // Feed observers are registered only while the fragment has an activity.
        // layoutTypeLiveData uses the view lifecycle as its owner, like the others.
        activity?.let {
            feedViewModel.feedListLiveData.observe(viewLifecycleOwner, FeedListObserver(this, feedListController))
            feedViewModel.hasMoreLiveData.observe(viewLifecycleOwner, HasMoreObserver(this, feedListController))

            feedViewModel.layoutTypeLiveData.observe(viewLifecycleOwner, LayoutTypeObserver(it, this, feedListController))
            feedViewModel.networkErrorLiveData.observe(viewLifecycleOwner, NetworkErrorObserver(this, feedListController))
        }
        feedViewModel.feedState.observe(viewLifecycleOwner, SearchStateObserver(this, feedListController))
        viewModel.currentSearchText.observe(viewLifecycleOwner, SearchContentObserver(feedListController))

        // resultLiveData has four observers in this class: here, at the empty-result check below,
        // and in setUserList and setupHashList.
        searchAllViewModel.resultLiveData.observe(viewLifecycleOwner, SearchAllObserver(this))
        feedViewModel.workCountLiveData.observe(viewLifecycleOwner, WorkCountObserver(this))

        searchViewModel.resultsLiveData.observe(viewLifecycleOwner, ResultsObserver(this))
        searchAllViewModel.resultLiveData.observe(viewLifecycleOwner, EmptyResultObserver(this))

    }

    fun updateLoadState(state: FeedListState) {
        loadState = state
    }

    /**
     * With no user and no hashtag found, a failed first page of posts shows the error view (a failed later page
     * a toast); otherwise the error view hides.
     */
    fun updateErrorState() {
        val result = searchAllViewModel.resultLiveData.value
        val errorView = view?.findViewById<NetWorkErrorView>(R.id.errorContainer) ?: return
        // A null result counts as having no users and no hashtags, so with loadState ERROR and an
        // empty feed list the error view becomes visible.
        if (result?.userResult?.users.isNullOrEmpty() && result?.hashTagResult?.hashTags.isNullOrEmpty() &&
            loadState == FeedListState.ERROR) {
            if (feedViewModel.feedList.value.isNullOrEmpty()) {
                errorView.visibility = View.VISIBLE
            } else {
                Toast.makeText(requireActivity(), R.string.load_more_failed, Toast.LENGTH_SHORT).show()
            }
        } else {
            errorView.visibility = View.GONE
        }
    }

    fun setupErrorRetry(){
        // Retry re-runs only the user/hashtag search with the current text; it does not request a
        // feed page.
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            searchAllViewModel.search(viewModel.currentSearchText.value ?: "")
        }
    }

    fun trackNoResult(){
        val userEmpty = searchAllViewModel.resultLiveData.value?.userResult?.users?.isEmpty() == true
        val hashTagEmpty = searchAllViewModel.resultLiveData.value?.hashTagResult?.hashTags?.isEmpty() == true
        val videoEmpty = feedViewModel.workCountLiveData.value == 0
        // With an empty user list, a non-empty hashtag list and a work count of 0, hasResult is 1
        // and tabString becomes "1" + "0" + "1" + "0" = "1010".
        val hasResult = if (!userEmpty || !hashTagEmpty || !videoEmpty) 1 else 0
        // first digit: any result; then user flag, hashtag flag and work count
        val tabString = hasResult.toString() + (if (userEmpty) "0" else "1") + (if (hashTagEmpty) "0" else "1") + feedViewModel.workCountLiveData.value.toString()
        EventTracker.trackEvent("NO_RESULT_SERVER", "2129575", Bundle().apply {
            putString("tab_string", tabString)
            putString("query", viewModel.currentSearchText.value)
            putString("search_session_id", searchViewModel.searchSessionId)
        })
    }

    fun setUserList() {
        val userController = SearchResultUserController(this).apply {
            // At most two users are shown here; clickAll opens the full user tab.
            showSize = 2
            title = getString(R.string.search_result_user)
            showAllString = getString(R.string.search_result_all_user)
            // Switches the tab path to the user results, keeps the current content as
            // searchKeyword (which onPause reports as enter_type) and sets the content to "more".
            clickAll = {
                searchViewModel.currentPathLiveData.value = "/app/search/result/user"
                searchViewModel.searchKeyword = searchViewModel.searchContent
                searchViewModel.searchContent = "more"
            }
            tabName = "all"
        }
        userListTracker.requestVisibilityCheck()
        userListTracker.attach(requireView().findViewById<EpoxyRecyclerView>(R.id.userList))
        requireView().findViewById<EpoxyRecyclerView>(R.id.userList).apply {
            // The user list scrolls vertically through a QuickScrollLinearLayoutManager; the
            // hashtag list below uses a plain LinearLayoutManager.
            layoutManager = QuickScrollLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            setController(userController)
        }
        // The user controller is refreshed from the same result that feeds the hashtag section.
        searchAllViewModel.resultLiveData.observe(viewLifecycleOwner, UserObserver(userController))
    }

    fun setupHashList() {
        val hashTagController = SearchResultHashTagController(this).apply {
            setTabName("all")
            setShowSize(2)
            setTitle(getString(R.string.search_result_hashtag))
            setShowAllString(getString(R.string.search_result_all_hashtag))
            // Mirrors the user section's clickAll, switching instead to the hashtag results path.
            setClickAll {
                searchViewModel.currentPathLiveData.value = "/app/search/result/hashtag"
                searchViewModel.searchKeyword = searchViewModel.searchContent
                searchViewModel.searchContent = "more"
            }
        }
        hashTagListTracker.requestVisibilityCheck()
        hashTagListTracker.attach(requireView().findViewById<EpoxyRecyclerView>(R.id.hashTagList))
        requireView().findViewById<EpoxyRecyclerView>(R.id.hashTagList).apply {
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            setController(hashTagController)
        }
        searchAllViewModel.resultLiveData.observe(viewLifecycleOwner, HashTagObserver(hashTagController))
    }

    /**
     * Runs on every global layout of the view tree until the main list has a usable width.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val mainList = view?.findViewById<EpoxyRecyclerView>(R.id.mainList)
            val mainListWidth = mainList?.width
            // Nothing happens while the view or list is missing or its width is still 0.
            if (mainListWidth != null && mainListWidth > 0) {
                mainList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Rebuilds the feed models once the list has a positive width after the listener
                // has been detached.
                mainList.requestModelBuild()
                mainList.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

}
