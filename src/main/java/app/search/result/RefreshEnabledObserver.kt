/*
 * Keeps the pull-to-refresh gesture in the result view off while the observed flag is true and on
 * while it is false.
 */
package app.search.result

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import e.F.a.g.search.SearchResultFragment

class RefreshEnabledObserver(private val fragment: SearchResultFragment) :
    Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        val refreshLayout =
            fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
        refreshLayout.isEnabled = !it
    }
}
