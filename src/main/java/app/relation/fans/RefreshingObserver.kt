/*
 * Mirrors the view model's refresh-loading flag onto the swipe layout's spinner, so the spinner
 * stops once loading ends.
 */
package app.relation.fans

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.R

class RefreshingObserver(private val fragment: FansFollowsFragment) : Observer<Boolean> {
    override fun onChanged(isRefreshing: Boolean) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .isRefreshing = isRefreshing
    }
}
