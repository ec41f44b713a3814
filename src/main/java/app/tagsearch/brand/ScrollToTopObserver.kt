/*
 * Scrolls the brand results list back to its first item whenever the observed string changes,
 * ignoring the value itself.
 */
package app.tagsearch.brand

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class ScrollToTopObserver(private val fragment: TagSearchResultBrandFragment) : Observer<String?> {
    override fun onChanged(s: String?) {
        // Does nothing when the fragment has no view or the list is not found.
        fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)?.scrollToPosition(0)
    }
}
