/*
 * Arranges visible children in rows. onMeasure and onLayout walk the same non-GONE children with
 * one wrap rule: a child opens a new row when the current row is not empty and its
 * margin-inclusive width would pass the content width. That way the measured height fits what gets
 * placed. Both stop at maxLines. onLayout also gives every child past that point an empty rect and
 * counts the placed ones in visibleCount, so getVisibleItemNum is only current after a layout
 * pass.
 */
package com.zensarel.hlg.ui.components.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children left to right, starting a new line when one is full. Lines past [maxLines]
 * are not shown; [getVisibleItemNum] counts the children that are.
 */
open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    /**
     * Counts rows, not children; the default leaves rows unlimited, and 1 keeps everything on the
     * first row.
     */
    var maxLines = Int.MAX_VALUE
    /**
     * Written only by onLayout, so it reads 0 before the first layout.
     */
    private var visibleCount = 0

    fun getVisibleItemNum(): Int = visibleCount

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // lines starts at 1 because the first row exists before any child; widest keeps the
        // longest finished row for non-exact widths.
        var lineWidth = 0; var lineHeight = 0; var lines = 1; var height = 0; var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each child is measured against the parent's whole spec with no used space. A child
            // wider than the row still sits alone on its own row, because the lineWidth > 0 test
            // never wraps an empty row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Example: maxWidth 300 and children 120, 120 and 100 wide. After two, lineWidth is
            // 240, and 240 + 100 > 300, so the third child starts row two. An UNSPECIFIED width
            // never wraps, giving a single row.
            if (lineWidth > 0 && lineWidth + w > maxWidth && widthMode != MeasureSpec.UNSPECIFIED) {
                // At the row cap the overflowing child and all after it add nothing to the height;
                // the row already open is still added after the loop.
                if (lines == maxLines) break
                height += lineHeight; widest = maxOf(widest, lineWidth)
                lineWidth = 0; lineHeight = 0; lines++
            }
            lineWidth += w; lineHeight = maxOf(lineHeight, h)
        }
        // Adds the row still open; with no visible children, height and widest stay 0.
        height += lineHeight; widest = maxOf(widest, lineWidth)
        // EXACTLY keeps the given width, other modes take the widest row plus padding; only the
        // height goes through resolveSize.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec) else widest + paddingLeft + paddingRight,
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Wraps against the final width, so the rows match onMeasure when that width gives the
        // same content width.
        val maxWidth = width - paddingLeft - paddingRight
        var x = 0; var y = paddingTop; var lineHeight = 0; var lines = 1
        // Reset on each pass so the count covers this layout only.
        visibleCount = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > maxWidth) {
                if (lines == maxLines) {
                    // Every child from i on, GONE ones included, gets a zero-size rect at the
                    // origin, so nothing past the last allowed row is drawn.
                    for (j in i until childCount) getChildAt(j).layout(0, 0, 0, 0)
                    break
                }
                y += lineHeight; x = 0; lineHeight = 0; lines++
            }
            // x already holds the margin-inclusive widths of this row's earlier children; the
            // child's own left and top margins are added on top.
            val left = paddingLeft + x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w; lineHeight = maxOf(lineHeight, h); visibleCount++
        }
    }

    /**
     * These overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout depend on.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)
    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)
    /**
     * Params that fail this check are turned into MarginLayoutParams through
     * generateLayoutParams(p) when a child is added.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
