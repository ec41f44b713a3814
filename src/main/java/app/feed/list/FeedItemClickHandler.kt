/*
 * Click handler that registers a delete request for this feed on the view model, then sends the
 * feed as an action.
 */
package app.feed.list

import android.view.View
import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed

class FeedItemClickHandler(private val viewModel: FeedListViewModel, private val feed: Feed) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.setActionRequester {
            FeedActions.delete(viewModel, feed) { _, _, _ -> }
        }
        viewModel.sendFeedAction(feed)
    }
}
