/*
 * Stores as folded height the view's height minus its inner text view's height; the inner text
 * view must be non-null when this runs.
 */
package app.ui.detail.gestures

import com.zensarel.hlg.ui.components.detail.FoldableTextView

/**
 * 记录视图高度与文本高度之差
 */
class FoldableTextMeasureRunnable(
    val view: FoldableTextView
) : Runnable {

    override fun run() {
        view.foldedHeight = view.height - view.mTv!!.height
    }

}
