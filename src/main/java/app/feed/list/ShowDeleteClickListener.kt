/*
 * On click, stores the feed's delete call as the view model's pending action without running it,
 * then calls showDelete for the feed.
 */
package app.feed.list

import android.view.View
import app.account.DeleteService
import com.zensarel.hlg.model.main.feed.Feed

class ShowDeleteClickListener(private val viewModel: FeedListViewModel, private val feed: Feed) :
    (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.pendingDelete = { DeleteService.get().delete(feed.itemId) }
        viewModel.showDelete(feed)
    }
}
