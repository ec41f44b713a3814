/*
 * Scrolls the sticker list back to its first item on every emission, null included, and does
 * nothing when the fragment has no view.
 */
package app.tagsearch.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

class ScrollToTopObserver(
    private val fragment: TagSearchHashTagFragment
) : Observer<String?> {
    override fun onChanged(t: String?) {
        fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)
            ?.scrollToPosition(0)
    }

}
