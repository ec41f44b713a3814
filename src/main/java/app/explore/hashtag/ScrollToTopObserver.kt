/*
 * Scrolls the list smoothly to its first item whenever exploreRefresh emits, and ignores the
 * emitted value itself. An emission while the fragment is not resumed leaves the list where it is.
 */
package app.explore.hashtag

import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment
import androidx.lifecycle.Observer
import app.client.core.R
import com.airbnb.epoxy.EpoxyRecyclerView

class ScrollToTopObserver(private val fragment: DiscoveryHashTagFragment) : Observer<Any?> {
    override fun onChanged(action: Any?) {
        if (fragment.isResumed) {
            fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.discoveryList).smoothScrollToPosition(
                0
            )
        }
    }
}
