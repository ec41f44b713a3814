package e.a.a

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker

/** Epoxy's EpoxyVisibilityTracker under its obfuscated name: a(list) attaches, a(percent) sets the partial impression threshold, a() clears the states, c() requests a check. */
class T {
    private val tracker = EpoxyVisibilityTracker()

    fun a(recyclerView: RecyclerView) = tracker.attach(recyclerView)

    fun a(percent: Int) {
        tracker.partialImpressionThresholdPercentage = percent
    }

    fun a() = tracker.clearVisibilityStates()

    fun c() = tracker.requestVisibilityCheck()
}

typealias W = T
