/*
 * Copies each has-more flag that the view model emits into the controller's hasMore property.
 */
package app.feed.list.scroll

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class HasMoreObserver(private val fragment: SearchResultWorkFragment, private val controller: FeedListController) : Observer<Boolean> {
    override fun onChanged(hasMore: Boolean) {
        controller.hasMore = hasMore
    }
}
