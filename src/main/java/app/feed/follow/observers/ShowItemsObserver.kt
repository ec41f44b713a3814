/*
 * Copies each showItems value from LiveData into the feed list controller's showItems property.
 */
package app.feed.follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class ShowItemsObserver(private val controller: FeedListController) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        controller.showItems = it
    }
}
