/*
 * Shows a list of discovery entries in a swipe-to-refresh layout, with a skeleton animation
 * standing in until the first data arrives. On view creation it hides the refresh layout, starts
 * the skeleton, wires refresh handling and then the list, and the list wiring ends by requesting
 * page 0. View-model LiveData for the list, the refreshing flag and the screen state feed separate
 * observer classes. Activity-wide signals from the shared view model trigger a reload or a scroll
 * to the top. All of these observers are bound to viewLifecycleOwner.
 */
package app.explore.hashtag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.R
import app.feed.report.FeedReporter
import app.event.EventTracker
import app.garnebex.MainCommonViewModel
import app.style.window.WindowStyle
import app.tracking.exposure.ExposureTracker
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.discovery.DiscoveryListController

@Route(path = "/app/main/content/explore/hashtag")
class HashtagFragment : Fragment() {

    val viewModel by viewModels<HashtagViewModel>()

    val sharedViewModel by activityViewModels<MainCommonViewModel>()

    /**
     * Lives as long as the fragment rather than its view; it is resumed in onResume and attached
     * to the list in setupList.
     */
    private val exposureTracker = ExposureTracker()

    companion object

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hashtag, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(WindowStyle.of(this)) {
            configure()
            install()
        }
    }

    override fun onResume() {
        super.onResume()
        FeedReporter.enterSource = "FIND"
        EventTracker.trackPage("FIND", "2061928")
        exposureTracker.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays hidden until StateObserver sees the first NORMAL state and swaps it in for the
        // loading view.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = GONE
        requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = VISIBLE
        with(requireView().findViewById<FeedActionLottieImage>(R.id.loadingAnimView)) {
            setStartRes("discovery_b_skeleton.json")
            playStartAnimation(true, true)
        }
        // Refresh wiring goes first so the refreshing observer exists before setupList starts the
        // first load.
        setupRefresh()
        setupList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupList() {
        val discoveryList = requireView().findViewById<EpoxyRecyclerView>(R.id.discoveryList)
        exposureTracker.pageIndex = 0
        exposureTracker.attach(discoveryList)
        // Both signals come from the activity-scoped view model, so other screens can ask this
        // list to reload or scroll up.
        sharedViewModel.tabDot.observe(viewLifecycleOwner, RefreshObserver(this))
        sharedViewModel.exploreRefresh.observe(viewLifecycleOwner, ScrollToTopObserver(this))
        discoveryList.layoutManager = LinearLayoutManager(this.context)
        // The middle callback argument is ignored; only the path and the success flag reach the
        // view model.
        val controller = DiscoveryListController(this) { path, _, success ->
            viewModel.onPathSelected(path, success)
        }
        controller.setFilterDuplicates(true)
        discoveryList.setController(controller)
        viewModel.listData.observe(viewLifecycleOwner, ListDataObserver(controller))
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        // Retry requests page 1, whereas the first load below requests page 0.
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            viewModel.loadPage(1)
        }
        viewModel.loadPage(0)
    }

    fun setupRefresh() {
        viewModel.refreshing.observe(viewLifecycleOwner, RefreshingObserver(this))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(RefreshListener(this))
    }
}
