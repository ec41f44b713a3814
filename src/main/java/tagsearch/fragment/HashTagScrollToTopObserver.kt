/*
 * Scrolls the fragment's list back to its first item each time the observed string changes; the
 * value itself is unused.
 */
package tagsearch.fragment

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.tagsearch.hashtag.TagSearchHashTagFragment

class HashTagScrollToTopObserver(private val fragment: TagSearchHashTagFragment) : Observer<String> {
    override fun onChanged(it: String?) {
        val recyclerView = fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
        // The fragment's view may be gone, so a missing list is skipped instead of being
        // dereferenced.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0)
        }
    }

}
