/*
 * Switches the charge list screen between its loading skeleton, list, empty image and network
 * error view as the list state changes. First the skeleton is swapped for the refresh area when
 * needed. Then the when chooses which content view is visible. An error that arrives while authors
 * are already shown leaves the list in place and shows a toast instead.
 */
package app.detail.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.detail.ChargeListActivity

class ChargeListStateObserver(private val activity: ChargeListActivity) : Observer<FeedListState> {

    override fun onChanged(state: FeedListState?) {
        // A null state changes nothing.
        state?.let { feedListState ->
            // The skeleton stays until the first answer; then the list area replaces it.
            if (feedListState != FeedListState.NORMAL || activity.viewModel.authors.value != null) {
                // For example, NORMAL before any authors arrive keeps the skeleton, while EMPTY or
                // ERROR removes it at once.
                activity.findViewById<View>(ViewIds.loadingView).visibility = View.GONE
                activity.findViewById<View>(ViewIds.refreshLayout).visibility = View.VISIBLE
            }
            // Each branch sets all three content views, so only one of them stays visible. Any
            // other state falls through without changing anything.
            when (feedListState) {
                FeedListState.NORMAL -> {
                    activity.findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                    activity.findViewById<EpoxyRecyclerView>(ViewIds.chargeRecycleView).visibility = View.VISIBLE
                    activity.findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                }
                FeedListState.EMPTY -> {
                    activity.findViewById<EpoxyRecyclerView>(ViewIds.chargeRecycleView).visibility = View.GONE
                    activity.findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                    activity.findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.VISIBLE
                }
                FeedListState.ERROR -> {
                    // with nothing loaded yet the error view replaces the list, otherwise only a toast is shown
                    if (activity.viewModel.authors.value == null || activity.viewModel.authors.value!!.isEmpty()) {
                        activity.findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.VISIBLE
                        activity.findViewById<EpoxyRecyclerView>(ViewIds.chargeRecycleView).visibility = View.GONE
                        activity.findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                    } else {
                        // A resource id is passed, so the toast text does not come from
                        // errorMessage.
                        Toast.makeText(activity, 2131820923, Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {}
            }
        }
    }
}
