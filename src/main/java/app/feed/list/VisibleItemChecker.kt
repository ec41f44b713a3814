package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed

class VisibleItemChecker(private val viewModel: FeedListViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        // A null list value means there is nothing to check.
        val list = viewModel.feedList.value ?: return
        // Scans from the end; an empty list starts at -1 and skips the loop.
        var index = list.size - 1
        while (index >= 0) {
            val feed = list[index]
            // loads the next page when the item is among the last four of the list
            if (index > list.size - 5 && feed.itemId == id) {
                // Null counts as no more pages; an id repeated within the tail requests loading
                // once for each match.
                if (viewModel.hasMoreChannel.value == true) {
                    viewModel.loadFeeds(2, 2)
                }
            }
            index--
        }
    }
}
