/*
 * Mirrors a boolean onto the isSelected flag of the third shared item, then reassigns the same
 * list so observers of items are notified; fewer than three items throws.
 */
package app.feed.list.scroll

import androidx.lifecycle.Observer
import e.F.a.g.search.FeedItemHolder
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

internal class ListStateObserver constructor(
    private val fragment: SearchResultWorkFragment,
    private val controller: FeedListController
) : Observer<Boolean> {

    override fun onChanged(boolean: Boolean) {
        fragment.sharedViewModel.items.value = fragment.sharedViewModel.items.value?.also {
            (it[2] as FeedItemHolder?)?.isSelected = boolean
        }
    }
}
