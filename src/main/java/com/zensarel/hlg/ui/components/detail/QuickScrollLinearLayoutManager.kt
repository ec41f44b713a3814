/*
 * Replaces the default smooth scroll with a SlowSmoothScroller, built from the RecyclerView and
 * its context, aimed at the requested position; the state argument is ignored and the companion
 * object is empty.
 */
package com.zensarel.hlg.ui.components.detail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.detail.gestures.SlowSmoothScroller

class QuickScrollLinearLayoutManager(context: Context,@RecyclerView.Orientation orientation:Int, reverseLayout:Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: RecyclerView.SmoothScroller = SlowSmoothScroller(recyclerView,recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
    companion object
    {

    }
}
