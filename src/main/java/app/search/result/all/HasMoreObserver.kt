/*
 * Copies each emitted hasMore flag into the controller's hasMore field; the fragment reference is
 * stored but not read.
 */
package app.search.result.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class HasMoreObserver(
    private val fragment: SearchResultAllFragment,
    private val controller: FeedListController
) :
    Observer<Boolean> {
    override fun onChanged(hasMore: Boolean) {
        controller.hasMore = hasMore
    }

}
