/*
 * Runnable that scrolls the fragment's main list to the feed with the given id, and does nothing
 * if the feed list is unset.
 */
package app.feed.list

import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView

class ScrollToFeedRunnable(private val host: ListPostingObserver,private val feedId: String) : Runnable {
    override fun run() {
        val idx = host.fragment.viewModel.feedList.value?.indexOfFirst { it.itemId == feedId } ?: return
        // The list position is the index plus one, so the first feed scrolls to position 1, and an
        // unknown id (index -1) scrolls to 0.
        host.fragment.view?.findViewById<EpoxyRecyclerView>(ViewIds.mainList)?.scrollToPosition(idx + 1)
    }
}
