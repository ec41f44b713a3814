package app.exposure

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker

/**
 * Exposure of a list's items: tracks the visibility of the bound list's Epoxy models, so that their
 * onVisibilityStateChanged reports shows. index is the page (tab) the list belongs to.
 */
class ExposureTracker {
    private val tracker = EpoxyVisibilityTracker()
    var index = 0
        private set

    fun updateIndex(index: Int) {
        this.index = index
    }

    fun bindRecyclerView(feedRecyclerView: RecyclerView) {
        tracker.attach(feedRecyclerView)
    }

    /** Back on screen: the shown items are checked (and reported) again. */
    fun resume() {
        tracker.clearVisibilityStates()
        tracker.requestVisibilityCheck()
    }
}
