/*
 * Base for each hashtag tab's feed list, where subclasses supply sourcePage. onViewCreated reads
 * the arguments into the fragment-scoped FeedListViewModel, starts loading and attaches a
 * global-layout listener to the list. setupFeedList builds the FeedListController and connects the
 * page view model's LiveData to it, while feedViewModel is shared with the hosting activity. A
 * refresh job starts in onResume and is cancelled in onPause.
 */
package com.zensarel.hlg.ui.hashtag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

import app.feed.report.FeedReporter
import app.event.TrackEvent
import app.hashtag.FeedListObserver
import app.hashtag.HasMoreObserver
import app.hashtag.LoadStateObserver
import app.hashtag.FeedTypeObserver
import app.hashtag.NetworkErrorToastObserver
import app.hashtag.HashTagFeedEventObserver
import app.hashtag.ScrollToFeedObserver
import app.hashtag.FeedActionHandler
import app.hashtag.OpenProfileAction
import app.hashtag.FeedMenuHandler
import app.hashtag.RetryClickHandler
import app.hashtag.LayoutReadyListener
import app.hashtag.HashTagResumeRefresh
import app.hashtag.HashTagScrollToTopObserver
import app.hashtag.HashTagViewModel
import app.feed.list.FeedListViewModel
import com.airbnb.epoxy.EpoxyVisibilityTracker as VisibilityTracker

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 基线Tab内容
 */
abstract class HashTagBaseFragment : Fragment() {

    /**
     * Passed to the controller and checked in buildShareInfo to pick the share event.
     */
    abstract val sourcePage: String

    var hashTagId: String = ""
    var hashTagName: String = ""

    /**
     * Scoped to this fragment, so each tab keeps its own list state, unlike feedViewModel.
     */
    val pageViewModel: FeedListViewModel by viewModels({ this })

    val feedViewModel by activityViewModels<HashTagViewModel>()

    fun getViewModel():FeedListViewModel = pageViewModel

    /**
     * Attached to the list in setupFeedList; its visibility states are cleared on every pause.
     */
    val exposureTracker = VisibilityTracker()

    /**
     * A field so that onDestroyView removes the same instance that onViewCreated added.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener = LayoutReadyListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before loadFeeds so the page view model already has the hashtag id and name.
        loadArguments()
        setupErrorView()
        // 使用 ViewTreeObserver 监听布局完成
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        val layoutManager = QuickScrollLinearLayoutManager(requireContext(), 1, false)
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).layoutManager = layoutManager
        // Loading starts before the controller exists; LiveData keeps the latest values, so the
        // observers added in setupFeedList still receive them.
        pageViewModel.loadFeeds(0)
        feedViewModel.refreshSignal.observe(viewLifecycleOwner, HashTagScrollToTopObserver(this))
    }

    /** 布局完成后创建列表控制器并绑定数据 */
    fun setupFeedList() {
        val controller = FeedListController(
            this,
            sourcePage = sourcePage,
            showHashTag = false,
            shareEventProvider = FeedActionHandler(this),
            onAvatarClick = OpenProfileAction,
            onMenuClick = FeedMenuHandler(this),
            fragmentManager = childFragmentManager
        )
        // An item counts as partially seen only at 99% visibility.
        exposureTracker.partialImpressionThresholdPercentage = 99
        exposureTracker.attach(requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList))
        feedViewModel.feedEvent.observe(viewLifecycleOwner, HashTagFeedEventObserver(this))
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).setController(controller)
        // Runs after layout, when the list width is no longer 0.
        controller.setViewWidth(requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).width)
        controller.setFilterDuplicates(true)
        pageViewModel.loadState.observe(viewLifecycleOwner, LoadStateObserver(this))
        // If activity is null, only the loadState observer is registered; the list, paging, error,
        // scroll and type observers are skipped.
        activity?.let { hostActivity ->
            pageViewModel.feedList.observe(viewLifecycleOwner, FeedListObserver(this, controller))
            pageViewModel.hasMore.observe(viewLifecycleOwner, HasMoreObserver(this, controller))
            pageViewModel.networkError.observe(viewLifecycleOwner, NetworkErrorToastObserver(hostActivity, this, controller))
            pageViewModel.scrollToFeed.observe(viewLifecycleOwner, ScrollToFeedObserver(hostActivity, this, controller))
            pageViewModel.feedType.observe(viewLifecycleOwner, FeedTypeObserver(this, controller))
        }
    }

    private fun setupErrorView() {
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain(RetryClickHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131493077, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)?.a()
        view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)?.viewTreeObserver?.removeOnGlobalLayoutListener(
            layoutListener
        )
    }

    override fun onPause() {
        super.onPause()
        // Cancels the job started in onResume; ?. covers a pause with no job stored.
        scopeJob?.cancel()
        exposureTracker.clearVisibilityStates()
    }

    private var scopeJob : Job? = null
    override fun onResume() {
        super.onResume()
        // Each resume launches a new job in a fresh MainScope and keeps it so onPause can cancel
        // it.
        scopeJob = MainScope().launch(block = HashTagResumeRefresh(this))
    }

    /** 从参数加载 hashTagId 和 hashTagName */
    private fun loadArguments() {
        // Missing arguments, or missing keys, leave both values as "".
        arguments?.let { bundle ->
            hashTagId = bundle.getString("hashtag_id", "")
            hashTagName = bundle.getString("hashtag_name", "")
        }
        // Written even when empty, so the view model always receives the id and the name.
        pageViewModel.hashTagIdLive.value = hashTagId
        pageViewModel.setHashTagName(hashTagName)
    }

    /**
     * 构建分享信息
     */
    fun buildShareInfo(feed: Feed): TrackEvent? {
        // Only "/app/hashtag/latest" maps to an event name; every other page returns null and no
        // share event is built.
        val eventName = when (sourcePage) {
            "/app/hashtag/latest" -> "2426568"
            else -> null
        } ?: return null

        // For example, itemMedia 1 gives share_type 1, and itemMedia 3 gives 2.
        val shareType = if (feed.itemMedia == 1) 1 else 2
        // If buildFeedBundle returns null, the event carries no bundle and share_type is not
        // added.
        return TrackEvent("SHARE_BUTTON", eventName, FeedReporter.buildFeedBundle(feed)?.apply {
            putInt("share_type", shareType)
        })
    }
}
