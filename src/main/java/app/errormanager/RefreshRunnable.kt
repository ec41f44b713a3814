/*
 * Applies a delayed refreshing flag, looking up the swipe refresh layout through the observer's
 * activity only when it runs.
 */
package app.errormanager

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.R

class RefreshRunnable(private val refreshing: Boolean, private val observer: RefreshObserver) : Runnable {
    override fun run() {
        val refreshLayout = observer.activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.isRefreshing = refreshing
    }

}
