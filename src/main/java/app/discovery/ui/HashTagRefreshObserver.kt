/*
 * Reacts to a refresh signal on the hashtag list: while the fragment is resumed and the value is
 * true, it scrolls to the top, or requests page 1 if the list is already there.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment

class HashTagRefreshObserver<T>(
    private val hashTagFragment: DiscoveryHashTagFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        // The Boolean cast runs only when the fragment is resumed, since && short-circuits; a
        // non-Boolean value then throws.
        if (hashTagFragment.isResumed && it as Boolean) {
            // Scroll back to the top first; reload only when already there.
            if ((hashTagFragment.`_$_findCachedViewById`(ViewIds.discoveryList) as EpoxyRecyclerView)
                    .canScrollVertically(-1)) {
                (hashTagFragment.`_$_findCachedViewById`(ViewIds.discoveryList) as EpoxyRecyclerView)
                    .smoothScrollToPosition(0)
            } else {
                hashTagFragment.viewModel.requestData(1)
            }
        }
    }
}
