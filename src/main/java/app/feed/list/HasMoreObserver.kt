/*
 * Copies each emitted Boolean straight into controller.hasMore and does nothing else.
 */
package app.feed.list

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class HasMoreObserver(private val fragment: FeedListFragment, private val controller: FeedListController) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        controller.hasMore = t
    }

}
