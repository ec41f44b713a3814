/*
 * Shows a paged, swipe-refreshable feed list whose page path, top padding and load-state handling
 * subclasses can override. After the view is created, a one-shot global layout listener builds the
 * Epoxy controller once the list has a width and wires LiveData from a fragment-scoped view model
 * into it. The activity-scoped shared view model carries cross-page signals (pending reload,
 * scroll to top, refresh) into refresh and reload. onPause and onResume detach and reattach the
 * impression tracker and run any pending reload.
 */
package com.zensarel.hlg.ui.main.content.feed.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager

import app.event.TrackEvent
import app.feed.report.FeedReporter
import app.main.garnebex.MainCommonViewModel
import app.feed.list.FeedListState
import app.feed.list.FeedTypeObserver
import app.feed.list.FeedListViewModel
import app.media.FeedActions

import kotlinx.android.synthetic.main.fragment_feed_list.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

abstract class FeedListFragment : Fragment() {


    var job: Job? = null
    var loadingMore = false
    /**
     * Default item callback passes the feed, the view model and the open-comment flag to
     * FeedActions.toggleLike; it is handed to the controller in setupList, so a subclass must
     * replace it before the first layout.
     */
    var feedCallback: (Feed, Boolean) -> Unit = { feed, openComment ->
        FeedActions.toggleLike(viewModel, feed, openComment)
    }
    /**
     * Runs first in both refresh and reload; empty unless a subclass sets it.
     */
    var retryAction: () -> Unit = {}
    // The list's bottom padding (FeedListController.bottomPadding); a page may set it in onCreate.
    var spanWidth: Float = 108f
    abstract fun getPagePath(): String

    open val isCacheEnabled: Boolean
        get() = false

    /**
     * Applied as top padding of feedListContainer in onViewCreated.
     */
    open val contentPadding: Int
        get() = requireContext().dip(16)

    /**
     * Scoped to this fragment, so each feed page keeps its own list state, while shareViewModel is
     * shared by every fragment of the activity.
     */
    val viewModel: FeedListViewModel by viewModels(ownerProducer = { this })

    val shareViewModel: MainCommonViewModel by activityViewModels()

    /**
     * Both refresh and reload clear the shared pending flag, so a later refreshIfLoading does
     * nothing until another page sets it to true again.
     */
    fun refresh() {
        retryAction()
        viewModel.loadFeeds(0)
        shareViewModel.showLiveData.value = false
    }


    open fun reload() {
        retryAction()
        viewModel.loadFeeds(1)
        shareViewModel.showLiveData.value = false
    }

    /**
     * Setting showLiveData to false inside reload fires the showLiveData observer in bindActions
     * again, but this check then sees false and does not reload a second time.
     */
    fun refreshIfLoading() {
        if (shareViewModel.showLiveData.value == true) {
            reload()
        }
    }

    val impressionTracker = EpoxyVisibilityTracker()

    private var trackerDetached = false

    fun setupList() {
        val controller = FeedListController(
            viewLifecycleOwner,
            bottomPadding = spanWidth,
            fromRoute = getPagePath(),
            jumpDetailActivity = feedCallback,
            jumpProfileActivity = { },
            shareClick = app.feed.list.ShowFeedDialogAction(this),
            fragmentManager = childFragmentManager,
        )
        // Partial-impression events fire only once an item is at least 99 percent visible.
        impressionTracker.partialImpressionThresholdPercentage = 99
        impressionTracker.attach(mainList)
        mainList.setController(controller)
        mainList.itemAnimator?.moveDuration = 0L
        // Valid only because setupList runs from the first global layout; before that the width
        // would be 0.
        controller.viewWidth = mainList.width
        // Makes Epoxy drop models with duplicate ids instead of failing on them.
        controller.setFilterDuplicates(true)

        // 禁用滚动回弹效果
        mainList.overScrollMode = View.OVER_SCROLL_NEVER
        viewModel.titleLive.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                activity?.title = it
            }
        })

        // A non-empty group id reloads from the first page; null or empty ids are ignored.
        viewModel.groupIdLive.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                refresh()
            }
        })

        // The scroll listener and the list observers are registered only while the fragment has an
        // activity; without one the controller gets no data.
        val activity = activity
        if (activity != null) {
            mainList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Any other layout manager returns here, so no load more is attempted.
                    val lm = recyclerView.layoutManager as? QuickScrollLinearLayoutManager ?: return
                    loadMoreIfNeeded(newState, lm)
                }
            })
            viewModel.feedList.observe(viewLifecycleOwner, Observer {
                controller.feedList = it
            })

            viewModel.hintText.observe(viewLifecycleOwner, Observer {
                controller.searchContent = it
            })
            viewModel.hasMoreChannel.observe(viewLifecycleOwner, Observer {
                // A null value counts as no more pages.
                controller.hasMore = it == true
            })
            viewModel.feedState.observe(viewLifecycleOwner, Observer {
                applyLoadState(it, controller, activity)
            })

            viewModel.scrollTarget.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    mainList.smoothScrollToPosition(0)
                }
            })
            // The server's column type sets the list's layout manager and its load-more listener.
            viewModel.scrollTarget.observe(viewLifecycleOwner, FeedTypeObserver(activity, this, controller))

            viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
                controller.networkError = it != null
            })
        }
        onControllerBuilt(controller)
    }


    fun bindActions() {
        viewModel.dropDownLoading.observe(viewLifecycleOwner, Observer {
            refreshLayout.isRefreshing = it == true
        })
        shareViewModel.showLiveData.observe(viewLifecycleOwner, Observer {
            refreshIfLoading()
        })

        shareViewModel.flagLiveData.observe(viewLifecycleOwner, Observer {
            // Only a false flag triggers the pending reload.
            if (it == false) {
                refreshIfLoading()
            }
        })

        shareViewModel.extraLiveData.observe(viewLifecycleOwner, Observer {
            mainList.smoothScrollToPosition(0)
        })
        shareViewModel.refreshLiveData.observe(viewLifecycleOwner, Observer {
            reload()
        })

        refreshLayout.setOnRefreshListener {
            reload()
        }

        // 刷新
        errorContainer.setTryAgain {
            refresh()
        }
    }

    /**
     * Hook called at the end of setupList, after the controller has its observers.
     */
    open fun onControllerBuilt(feedListController: FeedListController) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills this fragment's ARouter-annotated fields from its route arguments.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_feed_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener may still be registered if the view is destroyed before its first layout. The view is off the
        // window by now, so the listener is taken off the window's observer, which holds it.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            layoutListener
        )
        // Cleared so onResume does not reattach the tracker to a view that has not been set up
        // yet.
        trackerDetached = false
        mainList?.clear()
        mainList?.layoutManager = null
    }

    // 首次布局后列表宽度已知，再初始化列表和监听
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Removes itself on the first layout, so setupList and bindActions run once per view; each
        // new view registers it again in onViewCreated.
        mainList?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        setupList()
        bindActions()
    }

    override fun onPause() {
        super.onPause()

        // The job is cancelled here and a new one is started in onResume, so at most one pending
        // check runs while resumed.
        job?.cancel()
        impressionTracker.detach(mainList)
        trackerDetached = true
    }

    override fun onResume() {
        super.onResume()
        if (trackerDetached) {
            impressionTracker.attach(mainList)
            trackerDetached = false
        }
        job = MainScope().launch {
            refreshIfLoading()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainList.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // The first load starts before the observers exist; LiveData still delivers the latest
        // value once setupList observes it.
        viewModel.loadFeeds(0)
        feedListContainer?.setPadding(0, contentPadding, 0, 0)

    }

    open fun loadMoreIfNeeded(
        dy: Int,
        lm: QuickScrollLinearLayoutManager,
    ) {
        // dy carries the scroll state from onScrollStateChanged, and 0 is
        // RecyclerView.SCROLL_STATE_IDLE, so loading is checked only after scrolling stops, and
        // only when no load is running and the state is NORMAL.
        if (dy == 0 && viewModel.upSlideLoading.value != true && viewModel.feedState.value == FeedListState.NORMAL) {
            val feeds = viewModel.feedList.value ?: return
            // When no more pages are reported this is 0, but the condition below then fails
            // anyway, since it also requires hasMoreChannel.
            val pageIndex: Int = if (viewModel.hasMoreChannel.value == true) viewModel.pageIndex else 0

            // Loads early when the last visible item passes size minus half of pageIndex (integer
            // division), or when the last item is fully visible; e.g. 20 feeds, pageIndex 10:
            // threshold 15, so a last visible position of 16 loads the next page.
            if ((lm.findLastVisibleItemPosition() > feeds.size - pageIndex / 2 || (lm.findLastCompletelyVisibleItemPosition() > 0 && lm.findLastCompletelyVisibleItemPosition() == lm.itemCount - 1)) && viewModel.hasMoreChannel.value == true
            ) {
                viewModel.loadFeeds(2)
            }
        }
    }


    open fun applyLoadState(
        feedLinkedState: FeedListState?,
        feedListController: FeedListController,
        activity: FragmentActivity
    ) {

        when (feedLinkedState) {
            FeedListState.NORMAL -> {
                feedListController.networkError = false
                errorContainer.visibility = View.GONE
                mainList.visibility = View.VISIBLE
                emptyImage.visibility = View.GONE
            }
            // 内容为空
            FeedListState.EMPTY -> {
                feedListController.networkError = false
                mainList.visibility = View.GONE
                errorContainer.visibility = View.GONE
                emptyImage.visibility = View.VISIBLE
            }

            // 网络错误
            FeedListState.ERROR -> {
                feedListController.networkError = true
                // With items already shown, the list stays visible and only a toast appears; the
                // full-screen error is used only when nothing is loaded.
                if (viewModel.feedList.value.isNullOrEmpty()) {
                    errorContainer.visibility = View.VISIBLE
                    mainList.visibility = View.GONE
                    emptyImage.visibility = View.GONE
                } else {
                    Toast.makeText(activity, R.string.toast_net_error, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> {
            }
        }

    }



    fun buildShareData(feed: Feed): TrackEvent? {

        // Only the follow page yields share data; every other page path returns null.
        val path = when (getPagePath()) {
            "/app/main/content/feed/follow" -> "2426565"
            else -> return null
        }
        // An itemMedia of 1 maps to share type 1, any other value to 2.
        val shareType = if (feed.itemMedia == 1) 1 else 2
        // If buildFeedBundle returns null, the event is still built with a null bundle and no
        // share type.
        val bundle = FeedReporter.buildFeedBundle(feed)?.apply {
            putInt("share_type", shareType)
        }
        return TrackEvent("SHARE_BUTTON", path, bundle)
    }
}
