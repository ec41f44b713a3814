/*
 * Shows a location's feed in an Epoxy list. onViewCreated reads the hashtag id and name arguments,
 * hooks up the error view's retry, registers a global layout listener on the list and starts
 * loading from 0. setupFeed builds a FeedListController, attaches it to the list and subscribes
 * observers on the fragment's FeedListViewModel and the activity-scoped PoiViewModel, all tied to
 * the view lifecycle. Subclasses supply pageRoute and install the loader. The same listener object
 * is added for each view and removed in onDestroyView.
 */
package com.zensarel.hlg.ui.poi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.feed.list.FeedListViewModel

abstract class PoiFeedBaseFragment : Fragment() {

    val viewModel: FeedListViewModel by viewModels()
    /**
     * Activity-scoped, so every fragment of the host activity shares the same scrollSignal.
     */
    val feedViewModel: PoiViewModel by activityViewModels()

    var locationId: String = ""
        private set
    private var locationName: String = ""
    /**
     * One instance per fragment, because removeOnGlobalLayoutListener only detaches the exact
     * object that was added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener = LayoutReadyListener(this)

    abstract val pageRoute: String

    /**
     * Missing keys give an empty string. Without an arguments bundle both fields keep their
     * current values.
     */
    private fun readArguments() {
        arguments?.let {
            locationId = it.getString("hashtag_id", "")
            locationName = it.getString("hashtag_name", "")
        }
    }

    /**
     * Needs a live view: requireView throws before onCreateView or after onDestroyView. Every
     * observer uses viewLifecycleOwner, so each one is dropped along with the view.
     */
    fun setupFeed() {
        feedViewModel.scrollSignal.observe(viewLifecycleOwner, PoiScrollToTopObserver(this))
        val route = pageRoute
        val controller = FeedListController(
            this,
            currentPageRoute = route,
            onLikeClick = FeedLikeAction(this),
            onUserClick = OpenProfileAction,
            onMoreClick = FeedMoreAction(this),
            fragmentManager = childFragmentManager,
            needFilterType = false
        )
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).setController(controller)
        val mainList = requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList)
        // View.width is 0 until the list has been laid out, so the value passed depends on when
        // setupFeed runs.
        controller.setViewWidth(mainList.width)
        controller.setFilterDuplicates(true)
        viewModel.titleLive.observe(viewLifecycleOwner, FeedIdObserver(this))
        // With no activity, only the title and scroll observers exist, so list data, state, paging
        // and errors are never observed.
        activity?.let { activity ->
            viewModel.feedList.observe(viewLifecycleOwner, CollectImageViewHolder(this, controller))
            viewModel.hasMoreChannel.observe(viewLifecycleOwner, PoiHasMoreChannelObserver(this, controller))
            viewModel.feedState.observe(viewLifecycleOwner, PoiFeedStateObserver(activity, this, controller))
            viewModel.scrollTarget.observe(viewLifecycleOwner, PoiFeedTypeObserver(activity, this, controller))
            viewModel.errorMessage.observe(viewLifecycleOwner, PoiNetworkErrorObserver(this, controller))
        }
    }

    private fun setupErrorRetry() {
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain(FeedTypeSwitchAction(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feed_base_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<EpoxyRecyclerView>(R.id.mainList)?.a()
        view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)?.getViewTreeObserver()?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        readArguments()
        setupErrorRetry()
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
        // Runs on every view creation, after readArguments has filled locationId and locationName.
        viewModel.loadFeeds(0)
    }
}
