/*
 * Smooth-scrolls a vertical list so that the target item's end lands 15dp past the end of the
 * visible box. The inner SnapScroller gets scroll direction from the outer manager, which lets it
 * head toward items that are not laid out yet.
 */
package com.zensarel.hlg.ui.components.detail

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import common.util.display.DensityUtils

class SnappingLinearLayoutManager(val context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller: LinearSmoothScroller = SnapScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
    private inner class SnapScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Ignores snapPreference and aligns the ends. For example, boxEnd 2000, viewEnd 2100
            // and 15dp = 45px (at density 3) give -55.
            return boxEnd - viewEnd + DensityUtils.dpToPx(this@SnappingLinearLayoutManager.context,15)
        }

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@SnappingLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }
        override fun getVerticalSnapPreference(): Int {
            // Reported to LinearSmoothScroller, but calculateDtToFit above does not use the
            // preference it is given.
            return SNAP_TO_START
        }
    }
}
