/*
 * Any emitted value, including null, smoothly scrolls the main list to position 0, but only while
 * the fragment is resumed. The value itself is ignored.
 */
package app.feed.list

import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class ScrollToTopObserver(private val fragment: FeedListFragment) : Observer<Any> {
    override fun onChanged(it: Any?) {
        if (fragment.isResumed) {
            fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).smoothScrollToPosition(0)
        }
    }
}
