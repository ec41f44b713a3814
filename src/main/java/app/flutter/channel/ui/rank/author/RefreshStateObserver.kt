/*
 * Mirrors the view model's refresh flag onto the SwipeRefreshLayout's spinner.
 */
package app.flutter.channel.ui.rank.author

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment

/** The pull-to-refresh spinner follows the refresh request. */
class RefreshStateObserver(private val fragment: AuthorRankFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // Null counts as false and stops the spinner; with no view the value is skipped.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = value == true
    }
}
