/*
 * Waits until the main list has a non-zero width, then sets up the user, hashtag and feed lists
 * and unregisters itself.
 */
package app.search.all.ui

import android.view.ViewTreeObserver
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import app.search.result.all.SearchResultAllFragment

class SearchAllLayoutListener(
    private val fragment: SearchResultAllFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Returns without acting if the fragment has no view or no main list yet; the listener
        // stays registered.
        val mainListView = fragment.view?.findViewById<EpoxyRecyclerView>(ViewIds.mainList) ?: return
        val mainListWidth = mainListView.width
        // Width 0 means the list is not yet measured, so the next layout pass tries again.
        if (mainListWidth > 0) {
            fragment.setUserList()
            fragment.setupHashList()
            fragment.initFeedList()
            // Removing itself here limits the three setup calls to one run per registration.
            fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList)
                .viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
