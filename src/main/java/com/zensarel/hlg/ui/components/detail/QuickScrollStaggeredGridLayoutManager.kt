/*
 * An open StaggeredGridLayoutManager whose smoothScrollToPosition runs a SlowSmoothScrollerAlt
 * targeted at the given position, ignoring the state argument.
 */
package com.zensarel.hlg.ui.components.detail

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.detail.gestures.SlowSmoothScrollerAlt

open class QuickScrollStaggeredGridLayoutManager(
    spanCount: Int, @RecyclerView.Orientation orientation: Int
) : StaggeredGridLayoutManager(spanCount, orientation) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: RecyclerView.SmoothScroller = SlowSmoothScrollerAlt(recyclerView,recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
