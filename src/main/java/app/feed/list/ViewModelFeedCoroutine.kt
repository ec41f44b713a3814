/*
 * Removes the given feed from the view model's feed list.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed

fun viewModelFeedCoroutine(viewModel: FeedListViewModel, it: Feed) {
    viewModel.removeFeed(it)
}
