package e.F.a.g.search

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds

// Pull-to-refresh is disabled while the pager is being scrolled
class EnabledObserver(@JvmField val fragment: SearchResultFragment) : Observer<Boolean> {

    /**
     * The value is true while the pager is not idle, as set by PageChangeListener, and false once
     * it settles.
     */
    override fun onChanged(bool: Boolean) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isEnabled = !bool
    }
}
