/*
 * Lets an EpoxyRecyclerView nested in ViewPager2 decide, for each gesture, whether the pager may
 * take the touch. On down it stops the parent from intercepting. On the first move with travel, it
 * picks the axis once, and if the list cannot scroll either way along that axis, it hands the
 * gesture back to the parent. Up and cancel always lift the block, and every event still goes to
 * super.dispatchTouchEvent.
 */
package com.zensarel.hlg.ui.components.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlin.math.abs

//RecycleView 嵌套到 ViewPager2
open class RecycleViewAtViewPager2 : EpoxyRecyclerView {
    /**
     * Touch-down position, truncated to whole pixels.
     */
    private var downX = 0
    private var downY = 0
    private var axisScore = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x.toInt()
                downY = e.y.toInt()
                axisScore = 0
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = e.x.toInt()
                val newY = e.y.toInt()
                val offsetX = abs(newX - downX)
                val offsetY = abs(newY - downY)
                if (axisScore==0){
                    // A move counts as horizontal only when x travel is more than twice y travel:
                    // dx 30, dy 10 gives 10 (horizontal), while dx 30, dy 20 gives -10 (vertical).
                    // A score of exactly 0 takes the vertical branch and is worked out again on
                    // the next move.
                    axisScore = offsetX - 2 * offsetY
                    if (axisScore > 0) {
                        //水平 查看自己是否撑满
                        if (!canScrollHorizontally(1) && !canScrollHorizontally(-1)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else if (axisScore <= 0) {
                        //垂直 查看自己是否撑满
                        if (!canScrollVertically(1) && !canScrollVertically(-1)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            else -> {
            }
        }
        return super.dispatchTouchEvent(e)
    }
}
