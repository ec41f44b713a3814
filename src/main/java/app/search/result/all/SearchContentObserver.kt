/*
 * Passes each search text into the controller's searchContent, null included.
 */
package app.search.result.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class SearchContentObserver(private val controller: FeedListController) : Observer<String>{
    override fun onChanged(text: String?) {
        controller.searchContent = text
    }
}
