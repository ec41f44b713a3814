/*
 * Observer that copies each boolean onto the feed list controller's showItems property.
 */
package follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class ShowItemsObserver(private val controller: FeedListController) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        controller.showItems = b
    }
}
