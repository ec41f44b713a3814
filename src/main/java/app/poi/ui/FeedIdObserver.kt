/*
 * Observes feed ids and, for each id, posts a ScrollToFeedTask to the fragment's main list.
 */
package app.poi.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.poi.PoiFeedBaseFragment

class FeedIdObserver<T>(internal val fragment: PoiFeedBaseFragment) : Observer<String> {
    override fun onChanged(feedId: String) {
        // Nothing is posted when the fragment has no view or the list is missing.
        fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.post(ScrollToFeedTask(this, feedId))
    }
}
