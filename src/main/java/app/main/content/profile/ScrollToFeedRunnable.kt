/*
 * Scrolls the profile list to the feed whose itemId matches the given id, looking it up in the
 * fragment's current feeds; if feeds is null, it does nothing.
 */
package app.main.content.profile

import androidx.recyclerview.widget.RecyclerView
import app.flutter.channel.ViewIds

internal class ScrollToFeedRunnable(
    private val parent: ScrollToFeedObserver<*>,
    private val feedId: String?
) : Runnable {
    override fun run() {
        val feeds = parent.fragment.viewModel.feeds.value
        if (feeds != null) {
            val pos = feeds.indexOfFirst { it.itemId == feedId }

            // Only a match sets scrollToFeedRequest to true.
            if (pos >= 0) {
                parent.fragment.profileViewModel.scrollToFeedRequest.value = true
            }
            // The list position is the feed index plus one. For example, index 2 scrolls to
            // position 3, and an id that is not found (index -1) scrolls to position 0.
            parent.fragment.view?.findViewById<RecyclerView>(ViewIds.mainList)?.scrollToPosition(
                (pos + 1)
            )
        }
    }
}
