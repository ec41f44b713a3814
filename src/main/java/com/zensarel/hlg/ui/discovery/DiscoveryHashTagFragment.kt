/*
 * Shows the discovery hashtag list: an Epoxy DiscoveryListController renders DiscoveryViewModel's
 * discoveries, with pull-to-refresh, loading and retry handled by observers built from this
 * fragment. Refresh and scroll signals come from MainCommonViewModel, which is scoped to the
 * activity, so other screens in that activity can drive this list. An EpoxyVisibilityTracker is
 * attached when the list is set up and detached before the view is destroyed.
 */
package com.zensarel.hlg.ui.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.discovery.ui.CoverPathHandler
import app.discovery.ui.DiscoveryViewModel
import app.discovery.ui.FragmentOwnerProducer
import app.discovery.ui.HashTagRefreshObserver
import app.discovery.ui.HashTagRefreshingObserver
import app.discovery.ui.HashTagRetryClickHandler
import app.discovery.ui.HashTagScrollObserver
import app.discovery.ui.HashTagStateObserver
import app.discovery.ui.ListDataObserver
import app.discovery.ui.SwipeRefreshHandler
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.main.garnebex.MainCommonViewModel
import com.gyf.immersionbar.ImmersionBar as StatusBarHelper
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView

@Route(path = "/app/main/content/explore/hashtag")
class DiscoveryHashTagFragment : Fragment() {


    val viewModel by viewModels<DiscoveryViewModel>(ownerProducer = FragmentOwnerProducer(fragment = this))
    val listViewModel by activityViewModels<MainCommonViewModel>()
    private val pagingController = EpoxyVisibilityTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBarHelper = StatusBarHelper.with(this)
        statusBarHelper.transparentStatusBar()
        statusBarHelper.statusBarDarkFont(true).init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery_hash_rag, container, false)
    }

    override fun onResume() {
        super.onResume()
        FeedReporter.enterSource = "FIND"
        EventTracker.trackClick("FIND","2061928")
        // Each resume asks the tracker to recheck which items are visible, since returning to the
        // screen does not scroll the list.
        pagingController.requestVisibilityCheck()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh is set up first so that the loading observer is in place before setupList
        // triggers the first request.
        setupRefresh()
        setupList()
    }
    override fun onDestroyView() {
        // Detach runs before super while the view still exists, because requireView throws once
        // there is none.
        pagingController.detach(requireView().findViewById<EpoxyRecyclerView>(R.id.discoveryList))
        super.onDestroyView()

    }
    private fun setupList() {
        // A threshold of 0 makes an item count as partly seen as soon as any of it is on screen.
        pagingController.partialImpressionThresholdPercentage = 0
        pagingController.attach(requireView().findViewById<EpoxyRecyclerView>(R.id.discoveryList))
        listViewModel.flagLiveData.observe(this.viewLifecycleOwner, HashTagRefreshObserver(this))
        listViewModel.refreshLiveData.observe(this.viewLifecycleOwner, HashTagScrollObserver(this))
        requireView().findViewById<EpoxyRecyclerView>(R.id.discoveryList).layoutManager = LinearLayoutManager(context)
        val controller = DiscoveryListController(
            lifecycleOwner = this,
            changeCoverCallback = CoverPathHandler(this)
        )
        // Models that share an id are dropped instead of making Epoxy throw.
        controller.setFilterDuplicates(true)
        requireView().findViewById<EpoxyRecyclerView>(R.id.discoveryList).setController(controller)
        viewModel.discoveries.observe(this.viewLifecycleOwner, ListDataObserver(controller))
        viewModel.state.observe(this.viewLifecycleOwner, HashTagStateObserver(this))
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
            .setTryAgain(HashTagRetryClickHandler(this))
        // Loading starts only after all observers are registered.
        viewModel.requestData(0)
    }

    private fun setupRefresh() {
        viewModel.loading.observe(viewLifecycleOwner, HashTagRefreshingObserver(this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(SwipeRefreshHandler(this))
    }

    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object
}
