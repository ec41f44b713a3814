/*
 * Runs list setup and action binding once. This happens on the first global layout in which the
 * fragment's main list exists and has a non-zero width.
 */
package app.feed.list

import android.view.ViewTreeObserver
import com.airbnb.epoxy.EpoxyRecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class InitialLayoutListener(private val fragment: FeedListFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The null check through view keeps requireView from throwing when there is no view. A
        // width of 0 means the list is not measured yet, so the listener waits.
        if (fragment.view?.findViewById<EpoxyRecyclerView>(ViewIds.mainList) != null && fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).width > 0) {
            fragment.setupList()
            fragment.bindActions()
            // Unregistering keeps later layouts from repeating the setup.
            fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
