package com.zensarel.hlg.ui.publish

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class PublishMainImageListLayoutManager(context: Context)
    : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller: RecyclerView.SmoothScroller = CenteringSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class CenteringSmoothScroller(val context: Context) : LinearSmoothScroller(context) {
        // Centers the view within the box, shifted by a fixed dimension offset
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // This centres the view in the box, then subtracts the dimension's pixel size. For example, box
            // 0..1000 and view 200..300 give 500 - 250 = 250 before the subtraction.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2) - context.resources.getDimensionPixelSize(2131165678)
        }

        override fun getVerticalSnapPreference(): Int {
            // calculateDtToFit ignores snapPreference anyway.
            return SNAP_TO_ANY
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // Every scroll step takes 150 ms regardless of the distance dx.
            return 150
        }
    }

}
