/*
 * Scrolls the result list back to its first item whenever a value arrives; the id is ignored, and
 * nothing happens once the view is gone.
 */
package app.tagsearch.result

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.tagsearch.user.TagSearchResultUserFragment

class ScrollToTopObserver(
    private val fragment: TagSearchResultUserFragment
) : Observer<String> {
    override fun onChanged(id: String?) {
        fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)?.scrollToPosition(0)
    }
}
