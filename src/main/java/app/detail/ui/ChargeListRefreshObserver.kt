/*
 * Mirrors an observed Boolean onto the activity's SwipeRefreshLayout, showing the refresh spinner
 * for true and hiding it for false.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.detail.ChargeListActivity

// === ChargeListRefreshObserver ===
class ChargeListRefreshObserver(private val activity: ChargeListActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // The !! makes a missing refreshLayout view throw instead of being skipped.
        val refreshLayout = activity.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)!!
        refreshLayout.setRefreshing(value)
    }
}
