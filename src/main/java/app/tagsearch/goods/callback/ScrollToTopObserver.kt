/*
 * Scrolls the goods list back to its first item on every emitted value and ignores the value. If
 * the fragment has no view, the call is skipped.
 */
package app.tagsearch.goods.callback

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.tagsearch.goods.TagSearchResultGoodsFragment

class ScrollToTopObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<String> {
    override fun onChanged(it: String?) {
        fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
            ?.scrollToPosition(0)
    }
}
