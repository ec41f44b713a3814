/*
 * Whenever the shared search text changes, scrolls the result list back to its first item and
 * ignores the text itself. Nothing happens while the fragment has no view.
 */
package app.tagsearch.user

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

class ScrollToTopObserver(private val fragment: TagSearchResultUserFragment) : Observer<String> {
    override fun onChanged(it: String?) {
        fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)?.scrollToPosition(0)
    }
}
