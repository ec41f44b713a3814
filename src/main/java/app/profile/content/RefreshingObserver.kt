/*
 * Mirrors each emitted refreshing flag onto the refresh layout's spinner, and because requireView
 * throws without a view, it must only run while the fragment's view exists.
 */
package app.profile.content

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class RefreshingObserver(private val fragment: ProfileFragment) : androidx.lifecycle.Observer<Boolean> {
        override fun onChanged(b: Boolean) {
            val swipeRefresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            swipeRefresh.isRefreshing = b
        }
    }
