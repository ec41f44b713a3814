/*
 * Scrolls the hashtag list smoothly back to the top whenever the observed value changes, whatever
 * that value is.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment

class HashTagScrollObserver<T>(
    private val hashTagFragment: DiscoveryHashTagFragment
) : Observer<T> {
    override fun onChanged(o: T) {
        // Emissions that arrive while the fragment is not resumed are dropped, not deferred.
        if (hashTagFragment.isResumed) {
            (hashTagFragment.`_$_findCachedViewById`(ViewIds.discoveryList) as EpoxyRecyclerView)
                .smoothScrollToPosition(0)
        }
    }
}
