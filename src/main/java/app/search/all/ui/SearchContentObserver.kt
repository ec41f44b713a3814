package app.search.all.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

/**
 * Propagates search content to the feed controller.
 */
class SearchContentObserver(
    private val controller: FeedListController
) : Observer<String> {
    override fun onChanged(it: String?) {
        // Null is forwarded as is, with no filtering or trimming here.
        controller.searchContent = it
    }
}
