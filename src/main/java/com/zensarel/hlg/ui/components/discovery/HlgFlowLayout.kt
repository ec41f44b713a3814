/*
 * Lays out child views left to right in rows and stacks the rows with no vertical gap. A new row
 * starts when the next child plus a fixed horizontal spacing would pass the available width. A
 * child wider than the row gets a full-width row of its own, and one that fits only without the
 * spacing gets its own row at its natural width. onMeasure measures each child and runs this row
 * pass to collect row widths and heights, then sizes the view from them, counting at most maxLines
 * rows in non-EXACTLY height modes. onLayout repeats the same pass against measuredWidth, so the
 * two branch structures must be changed together.
 */
package com.zensarel.hlg.ui.components.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zensarel.hlg.R
import common.ui.dimension.dip

/**
 * 实现ViewGroup最复杂的就是onMeasure()，onLayout()要根据measure的数据进行排列，相对简单。
 */
class HlgFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    //标签间的水平间距
    private var horizontalSpacing = getContext().dip(4)

    /**
     * Caps how many rows count toward the measured height when the height mode is not EXACTLY;
     * onLayout still places every child, so rows past the cap sit below the measured bottom.
     */
    private var maxLines:Int = Int.MAX_VALUE

    init {
        // Without attrs, as for a view built in code, maxLines keeps its unlimited default.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs,R.styleable.HlgFlowLayout)
            // Index 0 of the HlgFlowLayout styleable supplies the value; an absent attribute falls
            // back to Int.MAX_VALUE.
            maxLines = a.getInteger(0,Int.MAX_VALUE)
            a.recycle()
        }
    }

    /**
     * Horizontal footprint of a child, used in every row-width sum. It is valid only after the
     * child is measured, and the cast throws ClassCastException unless the child carries
     * MarginLayoutParams.
     */
    private fun getChildWidthWithMargins(child: View): Int {
        return child.measuredWidth + (child.layoutParams as MarginLayoutParams).marginStart + (child.layoutParams as MarginLayoutParams).marginEnd
    }

    /**
     * A row's height is the largest of these values among the children on that row.
     */
    private fun getChildHeightWithMargins(child: View): Int {
        return child.measuredHeight + (child.layoutParams as MarginLayoutParams).topMargin + (child.layoutParams as MarginLayoutParams).bottomMargin
    }

    /**
     * lineWidth is the width used so far on the current row, with 0 meaning the row is empty. The
     * sum of eachLineHeights, which holds only finished rows, gives the top of the current row.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 排列的每行宽度
        val eachLineWidths = mutableListOf<Int>()
        // 排列的每行高度
        val eachLineHeights = mutableListOf<Int>()
        // 当前行每个子View的高度
        val childViewHeight = mutableListOf<Int>()
        // Rows wrap against the width onMeasure chose; outside EXACTLY mode that is the widest
        // measured row rather than the full width the parent offered.
        val width = measuredWidth  // 获取到宽度时准确的
        // 定义个行宽，一旦超过这个宽度，就再增加一行
        var lineWidth = 0
        // 定义子View的个数
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // Case 1: the child is stretched across the whole width on a row of its own, after any
            // non-empty current row is closed.
            if (getChildWidthWithMargins(childAt) > width) {  // 这个childAt已经超过一行宽度了，单独占一行
                if (lineWidth != 0) {
                    // 添加一行进列表eachLineWidths中
                    eachLineWidths.add(lineWidth)
                    // 添加一行的最大高度
                    eachLineHeights.add(childViewHeight.maxOrNull() ?: 0)
                }
                // 进行子控件位置的布局
                childAt.layout(
                    (childAt.layoutParams as MarginLayoutParams).marginStart,
                    eachLineHeights.sum() + (childAt.layoutParams as MarginLayoutParams).topMargin,
                    measuredWidth - (childAt.layoutParams as MarginLayoutParams).marginEnd,
                    eachLineHeights.sum() + getChildHeightWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).bottomMargin
                )

                // 新的一行的初始化
                lineWidth = 0
                // Records that row at full width and at the child's own height, so the next child
                // starts below it on an empty row.
                eachLineWidths.add(width)
                eachLineHeights.add(getChildHeightWithMargins(childAt))
                childViewHeight.clear()
            } else if (horizontalSpacing + getChildWidthWithMargins(childAt) <= width ||
                getChildWidthWithMargins(childAt) >= width) {  // 不换行的入口
                // Case 2 is reached when the child fits next to the spacing, or is exactly as wide
                // as the row. Wider children already took case 1, so the >= test can only match
                // equality. Example with width 100 and spacing 4: children of 40 and 40 bring
                // lineWidth to 84. A third child of 30 gives 84 + 4 + 30 = 118 > 100, so the row
                // closes at its tallest height and the 30 starts the next row at x = marginStart.
                if (lineWidth + horizontalSpacing + getChildWidthWithMargins(childAt) > width) {  // 如果超过这一行限制
                    // 添加一行进列表eachLineWidths中
                    eachLineWidths.add(lineWidth)
                    // 添加一行的最大高度
                    eachLineHeights.add(childViewHeight.maxOrNull() ?: 0)
                    // 新起始一行了，就重新初始化
                    childViewHeight.clear()
                    lineWidth = getChildWidthWithMargins(childAt)
                    childViewHeight.add(getChildHeightWithMargins(childAt))

                    // 进行子控件位置的布局
                    childAt.layout(
                        (childAt.layoutParams as MarginLayoutParams).marginStart,
                        (childAt.layoutParams as MarginLayoutParams).topMargin + eachLineHeights.sum(),
                        getChildWidthWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).marginEnd,
                        eachLineHeights.sum() + getChildHeightWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).bottomMargin
                    )
                } else {
                    // 累加这个childView的子控件
                    childViewHeight.add(getChildHeightWithMargins(childAt))
                    // Spacing goes before every child except the first in a row. With lineWidth 40
                    // and spacing 4, the next child's margin box starts at x = 44, and lineWidth
                    // grows by 4 plus that child's width.
                    if (lineWidth != 0) { // 如果这个不是这一行的第一个元素
                        val left = lineWidth + horizontalSpacing + (childAt.layoutParams as MarginLayoutParams).marginStart
                        val right = horizontalSpacing + lineWidth + getChildWidthWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).marginEnd
                        lineWidth += horizontalSpacing + getChildWidthWithMargins(childAt)
                        val top = (childAt.layoutParams as MarginLayoutParams).topMargin + eachLineHeights.sum()
                        val bottom = eachLineHeights.sum() + getChildHeightWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).bottomMargin
                        childAt.layout(left, top, right, bottom)
                    } else {
                        val left = (childAt.layoutParams as MarginLayoutParams).marginStart
                        val top = (childAt.layoutParams as MarginLayoutParams).topMargin + eachLineHeights.sum()
                        val right = getChildWidthWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).marginEnd
                        val bottom = eachLineHeights.sum() + getChildHeightWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).bottomMargin
                        childAt.layout(left, top, right, bottom)
                        lineWidth = getChildWidthWithMargins(childAt)
                    }
                }
            } else { // 要换行的入口
                // Case 3: the child fits alone but not with the spacing (width − spacing < child <
                // width). It gets a row at its natural width, and the following child starts a
                // fresh row.
                if (lineWidth != 0) {   // 如果是一行不是空
                    // 添加一行进列表eachLineWidths中
                    eachLineWidths.add(lineWidth)
                    // 添加一行的最大高度
                    eachLineHeights.add(childViewHeight.maxOrNull() ?: 0)
                }
                // 进行子控件位置的布局
                childAt.layout(
                    (childAt.layoutParams as MarginLayoutParams).marginStart,
                    (childAt.layoutParams as MarginLayoutParams).topMargin + eachLineHeights.sum(),
                    getChildWidthWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).marginEnd,
                    eachLineHeights.sum() + getChildHeightWithMargins(childAt) - (childAt.layoutParams as MarginLayoutParams).bottomMargin
                )

                // 新的一行的初始化
                lineWidth = 0
                // 添加一行进列表eachLineWidths中
                eachLineWidths.add(getChildWidthWithMargins(childAt))
                eachLineHeights.add(getChildHeightWithMargins(childAt))
                childViewHeight.clear()
            }
        }
        if (lineWidth != 0) { // 如果是一行不是空，最后一排最后一行，应该添加进入这个最终结果行列表中
            // 添加一行进列表eachLineWidths中
            eachLineWidths.add(lineWidth)
            // 添加一行的最大高度
            eachLineHeights.add(childViewHeight.maxOrNull() ?: 0)
        }
    }

    /**
     * Children are measured inside the loop before any wrap test, because the row pass reads their
     * measured sizes; the collected rows then decide this view's own size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 排列的每行宽度
        val eachLineWidths = mutableListOf<Int>()
        // 排列的每行高度
        val eachLineHeights = mutableListOf<Int>()
        // 当前行每个子View的高度
        val childViewHeight = mutableListOf<Int>()
        // 定义个行宽，一旦超过这个宽度，就再增加一行
        var lineWidth = 0
        // 父控件布局要求的宽度
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // 定义子View的个数
        val childCount = childCount
        // In UNSPECIFIED mode, width is suggestedMinimumWidth, so if that is 0 every child with a
        // positive width takes case 1 and sits on its own row.
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // Nothing is reserved for children already on the row. Each child gets the whole spec
            // less this layout's padding and its own margins.
            measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0)  // 这时候才有了准确的宽高
            if (getChildWidthWithMargins(childAt) > width) {    // 这个childAt已经超过一行宽度了，单独占一行
                if (lineWidth != 0) {   // 如果是一行不是空
                    // 添加一行进列表eachLineWidths中
                    eachLineWidths.add(lineWidth)
                    // 添加一行的最大高度
                    eachLineHeights.add(childViewHeight.maxOrNull() ?: 0)
                }

                // 添加一行进列表eachLineWidths中
                eachLineWidths.add(width)
                // Case 1 records the row at the container width, so one oversized child makes the
                // wrap-content width equal to width.
                eachLineHeights.add(getChildHeightWithMargins(childAt))

                // 新的一行的初始化
                lineWidth = 0
                childViewHeight.clear()
            } else if (horizontalSpacing + getChildWidthWithMargins(childAt) <= width ||
                getChildWidthWithMargins(childAt) >= width) {  // 不换行的入口
                if (lineWidth + horizontalSpacing + getChildWidthWithMargins(childAt) > width) {  // 如果超过这一行限制
                    // 添加一行进列表eachLineWidths中
                    eachLineWidths.add(lineWidth)
                    // 添加一行的最大高度
                    eachLineHeights.add(childViewHeight.maxOrNull() ?: 0)
                    childViewHeight.clear()

                    // 新的一行的初始化
                    lineWidth = getChildWidthWithMargins(childAt)
                    // 记录新一行第一个子View的高度
                    childViewHeight.add(getChildHeightWithMargins(childAt))
                } else {
                    childViewHeight.add(getChildHeightWithMargins(childAt))
                    if (lineWidth != 0) {   // 如果这个不是这一行的第一个元素
                        lineWidth += horizontalSpacing + getChildWidthWithMargins(childAt)
                    } else {
                        lineWidth = getChildWidthWithMargins(childAt)
                    }
                }
            } else { // 要换行的入口
                if (lineWidth != 0) {   // 如果是一行不是空
                    // 添加一行进列表eachLineWidths中
                    eachLineWidths.add(lineWidth)
                    // 添加一行的最大高度
                    eachLineHeights.add(childViewHeight.maxOrNull() ?: 0)
                }

                // 添加一行进列表eachLineWidths中
                eachLineWidths.add(getChildWidthWithMargins(childAt))
                // Case 3 records the child's own width, which is below width, as the row width.
                eachLineHeights.add(getChildHeightWithMargins(childAt))

                // 新的一行的初始化
                lineWidth = 0
                childViewHeight.clear()
            }
        }
        // Without this step, the last unfinished row would be missing from both the height sum and
        // the widest-row search.
        if (lineWidth != 0) { // 如果是一行不是空，最后一排最后一行，应该添加进入这个最终结果行列表中
            // 添加一行进列表eachLineWidths中
            eachLineWidths.add(lineWidth)
            // 添加一行的最大高度
            eachLineHeights.add(childViewHeight.maxOrNull() ?: 0)
        }

        // 最终测量的宽度
        val measuredWidth: Int
        // 最终测量的高度
        val measuredHeight: Int
        // 父布局对宽度限制情况
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        // 父布局对高度限制情况
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        // Example: three rows 30 high with maxLines 2 give a measured height of 60; the parent's
        // AT_MOST size does not cap this sum.
        measuredHeight = when (modeHeight) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                if (eachLineHeights.size <= maxLines) {
                    eachLineHeights.sum()
                } else {
                    eachLineHeights.take(maxLines).sum()
                }
            }
            // EXACTLY takes the parent's size as is, regardless of rows or maxLines.
            MeasureSpec.EXACTLY -> getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            else -> 0
        }

        measuredWidth = when (modeWidth) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                val widestLineWidth = eachLineWidths.maxOrNull() ?: 0   // 最宽一行的宽度就是最终的FlowLayout的宽度
                // Wraps to the content: rows 84 and 30 wide give a measured width of 84.
                if (widestLineWidth > width) width else widestLineWidth
            }
            MeasureSpec.EXACTLY -> getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
            else -> 0
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

}
