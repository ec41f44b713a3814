/*
 * For each id it receives, posts a ScrollToFeedRunnable for that id to run later on the main
 * list's UI thread. Nothing happens when the view or the list is missing.
 */
package app.feed.list

import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class ListPostingObserver(val fragment: FeedListFragment) : Observer<String> {
    override fun onChanged(id: String) {
        fragment.view?.findViewById<EpoxyRecyclerView>(ViewIds.mainList)?.post(ScrollToFeedRunnable(this, id))
    }
}
