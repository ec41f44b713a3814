/*
 * Smooth-scrolls a comment RecyclerView to its end, resolving the root view only when the runnable
 * runs.
 */
package app.detail.guide

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.R
import com.airbnb.epoxy.EpoxyRecyclerView

class ScrollToBottomRunnable(private val root: () -> View?) : Runnable {
    constructor(owner: Fragment) : this({ owner.view })
    constructor(owner: Activity) : this({ owner.window?.decorView })

    override fun run() {
        // Reaches the owner's comment list and scrolls to the end.
        val list = root()?.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
        // Skipped when the root, list or layout manager is null, and the target itemCount is one
        // past the last item.
        list?.layoutManager?.let { list.smoothScrollToPosition(it.itemCount) }
    }
}
