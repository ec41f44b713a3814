/*
 * Acts on a true tabDot value only while the fragment is resumed; false values and emissions while
 * paused do nothing.
 */
package app.explore.hashtag

import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment
import androidx.lifecycle.Observer
import app.client.core.R
import com.airbnb.epoxy.EpoxyRecyclerView

class RefreshObserver(private val fragment: DiscoveryHashTagFragment) : Observer<Boolean> {
    override fun onChanged(refresh: Boolean) {
        if (fragment.isResumed && refresh) {
            val discoveryList =
                fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.discoveryList)
            // canScrollVertically(-1) is true when the list is scrolled away from the top. In that
            // case a tab tap only scrolls back up, and a reload of page 1 happens only when the
            // list is already at the top.
            if (discoveryList.canScrollVertically(-1)) {
                discoveryList.smoothScrollToPosition(0)
            } else {
                fragment.viewModel.requestData(1)
            }

        }
    }
}
