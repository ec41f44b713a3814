/*
 * Removes the given feed from the list view model when invoked as a suspend call.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed

class DeleteFeedCompletion(private val viewModel: FeedListViewModel, private val feed: Feed) {
    suspend operator fun invoke(){
        viewModel.removeFeed(feed)
    }
}
