/*
 * Switches the search result fragment between the list, the empty view and the network error view
 * according to the observed load state. Each handled state leaves exactly one of the three
 * visible.
 */
package poi.search.result.observers

import android.view.View
import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import e.F.a.g.l.g.recommend.fragment.LocationAddRecommendFragment as LocationSearchResultFragment

/**
 * Observer for list load state.
 */
class LoadStateObserver<T>(private val fragment: LocationSearchResultFragment) : Observer<FeedListState?> {
  override fun onChanged(state: FeedListState?) {
    // A null state leaves all three views as they were.
    if (state != null) {
      when (state) {
        // Every branch sets all three views, so no visibility from an earlier state carries over.
        // NORMAL shows only the list, ERROR only the error container and EMPTY only the empty
        // image.
        FeedListState.NORMAL -> {
          // requireView throws IllegalStateException when the fragment's view is not created yet
          // or already destroyed. So this observer must only fire while the view exists, for
          // example when observing with the view lifecycle owner.
          fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
          fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility = View.VISIBLE
          fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
        }
        FeedListState.ERROR -> {
          fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
          fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility = View.GONE
          fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.VISIBLE
        }
        FeedListState.EMPTY -> {
          fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.VISIBLE
          fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility = View.GONE
          fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
        }
      }
    }
  }
}
