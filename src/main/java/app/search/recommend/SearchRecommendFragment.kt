/*
 * Fragment for the search page before results: it shows search history as tags and recommended
 * queries in a two-column list. onViewCreated first wires history observation and the clear
 * button. It then builds the recommend controller, attaches exposure tracking and requests hot
 * queries. Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
 * Taps from either area write into the activity-scoped ResultViewModel. onResume logs a page view
 * and schedules the visible-history report.
 */
package app.search.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.SearchHistoryStore
import app.event.EventTracker
import e.F.a.g.search.ResultViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.search.TagFlowLayout
import com.zensarel.hlg.ui.search.recommend.SearchRecommendController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import java.util.UUID

@Route(path = "/app/search/result/recommend")
class SearchRecommendFragment : Fragment() {

    /**
     * Scoped to the activity, so the session id and queries set here are shared with anything else
     * that reads this view model in the same activity.
     */
    val viewModel: ResultViewModel by activityViewModels()
    private val recommendViewModel: SearchRecommendViewModel by viewModels()
    private val exposureTracker = EpoxyVisibilityTracker()

    private fun bindListeners() {
        SearchHistoryStore.history.observe(
            viewLifecycleOwner,
            SearchHistoryObserver(this)
        )
        requireView().findViewById<LinearLayout>(R.id.searchDeleteHistory).setOnClickListener(
            SearchHistoryClearClickListener(this)
        )
    }

    private fun setupRecommendList() {
        // On a tap, the lambda creates a fresh session id, logs a guess-query search request
        // carrying it, and sets both input and search queries to the tapped text.
        val controller = SearchRecommendController { v ->
            viewModel.sessionId.value = UUID.randomUUID().toString()
            val extParams = Bundle().apply {
                putString("query", v)
                putString("search_area", "guess_query")
                putString("search_session_id", viewModel.sessionId.value)
            }
            EventTracker.trackClick("SEARCH_REQUEST", "2129482", extParams)
            viewModel.inputQuery.value = v
            viewModel.searchQuery.value = v
        }
        // With a threshold of 0 percent, an item that is only partly on screen can still count as
        // an impression.
        exposureTracker.partialImpressionThresholdPercentage = 0
        exposureTracker.attach(requireView().findViewById<EpoxyRecyclerView>(R.id.recommendList))
        requireView().findViewById<EpoxyRecyclerView>(R.id.recommendList).setController(controller)
        val layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<EpoxyRecyclerView>(R.id.recommendList).layoutManager =
            layoutManager
        // Requesting before observing is fine, because LiveData delivers its latest value to an
        // observer once it becomes active.
        recommendViewModel.requestHots()
        recommendViewModel.hots.observe(viewLifecycleOwner, RecommendObserver(this, controller))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_recommend, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() empties the EpoxyRecyclerView when the view is torn down, since the fragment can
        // outlive its view.
        view?.findViewById<EpoxyRecyclerView>(R.id.recommendList)?.clear()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackPage("SEARCH", "2129481")
        // The 1000 ms delay lets the tags lay out before their visible count is read, and it runs
        // again on every resume.
        requireView().findViewById<TagFlowLayout>(R.id.flowLayout)
            .postDelayed(ReportVisibleHistoryRunnable(this), 1000)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        setupRecommendList()
    }

    companion object

}
