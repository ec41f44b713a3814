/*
 * Shows the combined "all" search results screen: a preview of matching users, a preview of
 * matching hashtags and a feed list, each in its own Epoxy list with its own visibility tracker.
 * The query, session id and load states come from a view model shared with the activity. Users,
 * hashtags and feed each come from a view model scoped to this fragment. onViewCreated adds the
 * layout and app bar listeners, then builds the feed, user and hashtag lists, whose observers
 * receive this fragment and its controllers. onResume and onPause measure time spent on the tab,
 * and the empty or error view is chosen from the current results and the last load state.
 */
package com.zensarel.hlg.ui.search.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagController
import com.zensarel.hlg.ui.search.user.SearchResultUserController

import app.client.core.R
import app.event.EventTracker
import app.feed.list.FeedListState
import app.feed.list.FeedListViewModel
import app.search.result.SearchResultViewModel
import app.search.hashtag.SearchHashTagViewModel
import app.search.user.SearchFilterViewModel
import app.search.all.ui.AppBarOffsetListener
import app.search.all.ui.FeedActionInvoker
import app.search.all.ui.FeedListObserver
import app.search.all.ui.FeedTypeLayoutObserver
import app.search.all.ui.FirstItemToggleObserver
import app.search.all.ui.HasMoreObserver
import app.search.all.ui.HashTagListObserver
import app.search.all.ui.HashTagTabClickHandler
import app.search.all.ui.ListLoadStateObserver
import app.search.all.ui.LoadingStateObserver
import app.search.all.ui.NetworkErrorObserver
import app.search.all.ui.ProfileNavigator
import app.search.all.ui.ScrollToFeedObserver
import app.search.all.ui.SearchAllLayoutListener
import app.search.all.ui.SearchContentObserver
import app.search.all.ui.SearchStateObserver
import app.search.all.ui.SecondItemToggleObserver
import app.search.all.ui.ThirdItemToggleObserver
import app.search.all.ui.UserListObserver
import app.search.all.ui.UserTabClickHandler

import com.airbnb.epoxy.EpoxyVisibilityTracker

import kotlinx.android.synthetic.main.search_result_all_frag.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = "/app/search/result/all")
class SearchResultAllFragment : Fragment() {

    companion object

    /**
     * Wall-clock milliseconds set in onResume; onPause subtracts it from the current time to get
     * the stay length.
     */
    private var resumeTime = 0L
    /**
     * Holds the job started in onResume to refresh the empty and error views; onPause cancels it,
     * so a refresh still queued is dropped once the fragment pauses.
     */
    private var loadJob: Job? = null
    /**
     * Scoped to the host activity, so this is the same instance any fragment of that activity
     * obtains, with one query, session id, current page and load state.
     */
    private val searchViewModel: SearchResultViewModel by activityViewModels()
    /**
     * Scoped to this fragment and created lazily on first access, which happens in setupMainList
     * during onViewCreated.
     */
    private val mainViewModel: FeedListViewModel by lazy {
        ViewModelProvider(this).get(FeedListViewModel::class.java)
    }
    private val userViewModel: SearchFilterViewModel by lazy {
        ViewModelProvider(this).get(SearchFilterViewModel::class.java)
    }
    private val hashTagViewModel: SearchHashTagViewModel by lazy {
        ViewModelProvider(this).get(SearchHashTagViewModel::class.java)
    }
    /**
     * There is one tracker per list, so attaching or clearing one leaves the others alone; onPause
     * clears all three.
     */
    private val mainExposureHelper = EpoxyVisibilityTracker()
    private val userExposureHelper = EpoxyVisibilityTracker()
    private val hashTagExposureHelper = EpoxyVisibilityTracker()
    /**
     * Read and written only through the accessors at the end of the class.
     */
    private var initialLoad = true
    /**
     * Kept in a field so the exact instance added in onViewCreated is the one removed in
     * onDestroyView.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener = SearchAllLayoutListener(this)
    private var pendingRefresh = false


    /**
     * Builds the user preview list with showSize 2, a title and a "show all" entry whose clicks go
     * to UserTabClickHandler; changes to users reach the controller through UserListObserver while
     * the view lives.
     */
    private fun setupUserList() {
        val controller = SearchResultUserController(this)
        controller.showSize = 2
        controller.title = getString(R.string.search_result_user)
        controller.showAllString = getString(R.string.search_result_all_user)
        controller.clickAll = UserTabClickHandler(this)
        controller.tabName = "all"
        userExposureHelper.requestVisibilityCheck()
        userExposureHelper.attach(userList)
        userList.run {
            layoutManager = QuickScrollLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            overScrollMode = View.OVER_SCROLL_NEVER
            // With item animations off, rebuilt models replace the old ones without change
            // animations.
            itemAnimator = null
            setController(controller)
        }
        userViewModel.users.observe(viewLifecycleOwner,UserListObserver(
            this,controller))
    }


    /**
     * Last feed load state, stored through setLoadState; updateErrorState uses it to choose
     * between the empty image and the error container.
     */
    private var loadState: FeedListState = FeedListState.NORMAL
   

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.search_result_all_frag, container, false)



    override fun onDestroyView() {
        super.onDestroyView()
        mainList?.a()
        userList?.a()
        hashTagList?.a()
        // Removes the listener through the same field instance that was added, so the removal
        // matches.
        mainList?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * tab_string is the flag followed by the user, hashtag and feed counts: counts 0, 0, 0 give
     * "0000", and counts 2, 0, 5 give "1205". A null count makes the flag 1 and is written into
     * the string as the text null.
     */
    private fun reportNoResult() {
        val userTotal = userViewModel.userCount.value
        val hashTagTotal = hashTagViewModel.hashTagCount.value
        val feedTotal = mainViewModel.feedCount.value
        // 0 only when every tab reported zero results
        val resultFlag = if (userTotal == 0 && hashTagTotal == 0 && feedTotal == 0) 0 else 1
        val tabString  = "$resultFlag${userViewModel.userCount.value}${hashTagViewModel.hashTagCount.value}${mainViewModel.feedCount.value}"
        EventTracker.trackClick("NO_RESULT_SERVER", "2129575", Bundle().apply {
            putString("tab_string", tabString)
            putString("query",searchViewModel.query.value)
            putString("search_session_id", searchViewModel.searchSessionId)
        })
    }

    /**
     * The load state decides what shows only when both the user list and the hashtag list are null
     * or empty. Any user or hashtag result hides both the error container and the empty image.
     */
    private fun updateErrorState() {
        if (isUserResultEmpty() && isFeedResultEmpty()) {
            when (loadState) {
                FeedListState.EMPTY -> {
                    errorContainer.isVisible = false
                    emptyImage.isVisible = true
                    val currentFragment=searchViewModel.currentPage.value
                    // The no-result event is tracked only while the shared view model reports this
                    // fragment's route as the current page.
                    if(currentFragment=="/app/search/result/all"){
                        EventTracker.trackClick("NO_RESULT_CLIENT", "2129574", Bundle().apply {
                            putString("tab_name", "all")
                            putString("query", searchViewModel.query.value)
                            putString("search_session_id", searchViewModel.searchSessionId)
                        })
                    }
                }
                FeedListState.ERROR -> {
                    // With no feed items loaded, the full error view shows. With items already on
                    // screen, only a load-more toast appears and the list stays.
                    if(mainViewModel.feedList.value.isNullOrEmpty()){
                        errorContainer.isVisible = true
                        emptyImage.isVisible = false
                    }else{
                        // activity is null once the fragment is detached, and then no toast is
                        // shown.
                        activity?.let {
                            Toast.makeText(it,R.string.load_more_failed,Toast.LENGTH_SHORT).show()
                        }

                    }
                }
                else -> {
                    errorContainer.isVisible = false
                    emptyImage.isVisible = false
                }
            }
        } else {
            errorContainer.isVisible = false
            emptyImage.isVisible = false
        }
    }
    override fun onPause() {
        super.onPause()

        // Drops an onResume refresh that has not run yet.
        loadJob?.cancel()

        mainExposureHelper.clearVisibilityStates()
        userExposureHelper.clearVisibilityStates()
        hashTagExposureHelper.clearVisibilityStates()

        EventTracker.trackPage("ENTITY_TAB_LEAVE", "2129584", Bundle().apply {
            putString("tab_name", "all")
            putString("enter_type", searchViewModel.enterType)
            // Stay length in milliseconds as text: resumed at 1000 and paused at 4500 gives
            // "3500".
            putString("stay_length", (System.currentTimeMillis() - resumeTime).toString())
            putString("query", searchViewModel.query.value)
            putString("search_session_id", searchViewModel.searchSessionId)
        })

    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()

        // MainScope dispatches on the main thread, so updateErrorState runs after onResume returns
        // and uses whatever results and loadState exist then. Each resume creates a new scope, and
        // only the job is kept.
        loadJob = MainScope().launch {
            updateErrorState()
        }
    }

    /**
     * The layout listener is added before any list is built, then the lists are built in order:
     * feed first, then users, then hashtags.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainList.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        searchContainer.addOnOffsetChangedListener(AppBarOffsetListener(this))
        setupMainList()
        setupUserList()
        setupHashTagList()
    }

    /**
     * Builds the feed list and registers most of this screen's observers, all bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun setupMainList() {
        val searchActionInvoker = FeedActionInvoker(this)
        val searchViewActionListener = ProfileNavigator
        val controller = FeedListController(
            fragment = this,
            bottomPadding = 36f,
            fastDoubleClickUtilsEnable = true,
            isSearchPage = false,
            viewAction = searchActionInvoker,
            viewActionListener = searchViewActionListener,
            childFragmentManager = childFragmentManager
        )
        searchViewModel.loadingState.observe(viewLifecycleOwner,LoadingStateObserver(this))
        // 初始化曝光跟踪器
        mainExposureHelper.partialImpressionThresholdPercentage = 0
        // With the threshold at zero, an item counts as partly visible from its first visible
        // pixel. The tracker is attached before the controller is set.
        mainExposureHelper.attach(mainList)
        mainList.overScrollMode = View.OVER_SCROLL_NEVER
        mainList.itemAnimator = null
        mainList.setController(controller)

        controller.apply {
            setFeedType(2)
            setTabName("all")
            // Takes the list's width as it is at the moment of this call.
            viewWidth = mainList.width
            filterDuplicates = true
            requestModelBuild()
        }
        mainViewModel.scrollToFeed.observe(viewLifecycleOwner,ScrollToFeedObserver(this))
        // The feed observers are registered only while the fragment has an activity, which
        // FeedTypeLayoutObserver takes as an argument.
        activity?.let { fragmentActivity ->
            mainViewModel.feedList.observe(
                viewLifecycleOwner,
                FeedListObserver(this, controller)
            )
            mainViewModel.hasMore.observe(
                viewLifecycleOwner,
                HasMoreObserver(this,controller)
            )
            mainViewModel.searchState.observe(
                viewLifecycleOwner,
                SearchStateObserver(this,controller)
            )
            // This observer is bound to viewLifecycleOwner like the others, so it goes with
            // this view.
            mainViewModel.feedLayoutType.observe(
                viewLifecycleOwner,
                FeedTypeLayoutObserver(fragmentActivity, this,controller)
            )
            mainViewModel.networkError.observe(
                viewLifecycleOwner,
                NetworkErrorObserver(this,controller)
            )
        }

        // 订阅搜索内容变化
        searchViewModel.query.observe(viewLifecycleOwner,SearchContentObserver(controller))

        // Each count observer receives this fragment. These three counts are also what
        // reportNoResult reads.
        userViewModel.userCount.observe(viewLifecycleOwner,FirstItemToggleObserver(this))
        hashTagViewModel.hashTagCount.observe(viewLifecycleOwner,SecondItemToggleObserver(this))
        mainViewModel.feedCount.observe(viewLifecycleOwner,ThirdItemToggleObserver(this))
        searchViewModel.listLoadState.observe(viewLifecycleOwner,ListLoadStateObserver(this))
    }



    /**
     * Follows the same steps as setupUserList, but for hashtags, and uses a plain
     * LinearLayoutManager built from the activity instead of the quick-scroll one.
     */
    private fun setupHashTagList() {
        val controller = SearchResultHashTagController(this)
        controller.tabName = "all"
        controller.showSize = 2
        controller.title = getString(R.string.search_result_hashtag)
        controller.showAllString = getString(R.string.search_result_all_hashtag)
        //点击查看更多
        controller.clickAll = HashTagTabClickHandler(this)
        hashTagExposureHelper.requestVisibilityCheck()
        hashTagExposureHelper.attach(hashTagList)
        hashTagList.run {
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            setController(controller)
        }
        hashTagViewModel.hashTags.observe(viewLifecycleOwner,
            HashTagListObserver(this,controller))
    }

    private fun isUserResultEmpty(): Boolean{
       // A null user list counts as empty.
       return (userViewModel.users.value?.size?:0) == 0
    }
    /** 检查话题搜索结果是否为空。 */
    private fun isFeedResultEmpty(): Boolean {
        // Reads the hashtag list rather than the feed; a null list counts as empty.
        return (hashTagViewModel.hashTags.value?.size?:0) == 0
    }

    fun setPendingRefresh(pendingRefresh: Boolean) {
        this.pendingRefresh = pendingRefresh
    }

    fun setInitialLoad(initialLoad: Boolean) {
        this.initialLoad = initialLoad
    }

    fun isPendingRefresh(): Boolean {
        return pendingRefresh
    }

    fun isInitialLoad(): Boolean {
        return initialLoad
    }

    /**
     * Only stores the state. The views change at the next updateErrorState call, such as the one
     * onResume queues.
     */
    fun setLoadState(loadState: FeedListState) {
        this.loadState = loadState
    }
}
