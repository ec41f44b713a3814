/*
 * While the fragment is resumed, a true value scrolls the main list smoothly to the top. If the
 * list is already at the top, it reloads instead. A false value is ignored.
 */
package app.feed.list

import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class RefreshScrollAltObserver(private val fragment: FeedListFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (fragment.isResumed) {
            if (t) {
                // canScrollVertically(-1) is true when there is content above, so the list is not
                // at its top.
                if (fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).canScrollVertically(-1)) {
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).smoothScrollToPosition(0)
                } else {
                    fragment.reload()
                }
            }
        }
    }
}
