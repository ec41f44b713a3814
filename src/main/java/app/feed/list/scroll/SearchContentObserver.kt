/*
 * Copies each search content value, null included, into the controller's searchContent so the
 * controller always holds the latest one.
 */
package app.feed.list.scroll

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

internal class SearchContentObserver constructor(
    private val fragment: SearchResultWorkFragment,
    private val controller: FeedListController
) : Observer<String> {

    override fun onChanged(content: String?) {
        controller.searchContent = content
    }
}
