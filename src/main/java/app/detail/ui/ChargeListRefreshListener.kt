/*
 * Turns a swipe-to-refresh gesture into a charge list request with 1 and the activity's
 * feedItemId, the same call that ChargeListClickHandler makes.
 */
package app.detail.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.detail.ChargeListActivity

// === ChargeListRefreshListener ===
class ChargeListRefreshListener(private val activity: ChargeListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.requestChargeList(1, activity.feedItemId)
    }
}
