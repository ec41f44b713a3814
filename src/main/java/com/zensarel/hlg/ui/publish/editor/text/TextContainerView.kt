/*
 * Places exactly two children: an editable view on top and a label under it, aligned to the right
 * edge. The gravity attribute picks the mode: 0 stacks them from the top, and 1 pins them to the
 * bottom. In both modes, when the children's summed heights exceed this view's height, the label
 * keeps its full height at the bottom-right and the top child is shrunk to fill what is left.
 * Measuring takes this view's size from the default View rules and measures the children with the
 * same specs.
 */
package com.zensarel.hlg.ui.publish.editor.text

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.shared.core.R

class TextContainerView : ViewGroup {

    /**
     * Only 0 and 1 are handled in onLayout; any other value leaves both children unplaced.
     */
    var gravity: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.TextContainerView)
            // Index 0 is the first attribute in the TextContainerView styleable, and the default
            // is 0 (top stacking).
            gravity = ta.getInteger(0, 0)
            ta.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // At least two children are required; a missing child comes back null, and reading its
        // height throws.
        val topEdit = getChildAt(0)
        val bottomLabel = getChildAt(1)

        when(gravity) {
            0 -> {
                // Overflow example: height 300, edit 280, label 40 gives 320 > 300, so the edit
                // gets 0..260 and the label gets 260..300.
                val actualMeasuredHeight = topEdit.measuredHeight + bottomLabel.measuredHeight
                if(actualMeasuredHeight > measuredHeight) {
                    topEdit.layout(
                        0,
                        0,
                        measuredWidth,
                        measuredHeight - bottomLabel.measuredHeight
                    )
                    bottomLabel.layout(
                        measuredWidth - bottomLabel.measuredWidth,
                        measuredHeight - bottomLabel.measuredHeight,
                        measuredWidth,
                        measuredHeight
                    )
                } else {
                    // Fit example: edit 100, label 40, height 300 puts the edit at 0..100 and the
                    // label at 100..140, leaving the space below empty.
                    topEdit.layout(
                        0,
                        0,
                        measuredWidth,
                        topEdit.measuredHeight
                    )
                    bottomLabel.layout(
                        measuredWidth - bottomLabel.measuredWidth,
                        topEdit.measuredHeight,
                        measuredWidth,
                        topEdit.measuredHeight + bottomLabel.measuredHeight
                    )
                }
            }
            1 -> {
                val actualMeasuredHeight = topEdit.measuredHeight + bottomLabel.measuredHeight
                if(actualMeasuredHeight > measuredHeight) {
                    // The overflow case gives the same positions as gravity 0; only the order of
                    // the layout calls differs.
                    bottomLabel.layout(
                        measuredWidth - bottomLabel.measuredWidth,
                        measuredHeight - bottomLabel.measuredHeight,
                        measuredWidth,
                        measuredHeight
                    )
                    topEdit.layout(
                        0,
                        0,
                        measuredWidth,
                        measuredHeight - bottomLabel.measuredHeight
                    )
                } else {
                    // Fit example: edit 100, label 40, height 300 puts the edit at 160..260 and
                    // the label at 260..300, flush with the bottom.
                    topEdit.layout(
                        0,
                        measuredHeight - topEdit.measuredHeight - bottomLabel.measuredHeight,
                        measuredWidth,
                        measuredHeight - bottomLabel.measuredHeight
                    )
                    bottomLabel.layout(
                        measuredWidth - bottomLabel.measuredWidth,
                        measuredHeight - bottomLabel.measuredHeight,
                        measuredWidth,
                        measuredHeight
                    )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default measurement takes the spec size for both AT_MOST and EXACTLY, so
        // wrap_content fills the space on offer rather than wrapping the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }
}
