/*
 * Clicking the span toggles the owning expandable text view, and the span draws in that view's
 * link color with no underline.
 */
package app.ui.detail.gestures

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zensarel.hlg.ui.components.detail.ExpandableTextView

/**
 * 处理点击展开内容时触发的点击事件span
 *
 * @param view 所属的[ExpandableTextView]
 */
class ExpandableTextClickableSpan(val view: ExpandableTextView): ClickableSpan() {

    override fun onClick(widget: View) {
        view.toggle()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call comes first so the color and underline set after it override the default
        // link styling.
        super.updateDrawState(ds)
        ds.color = view.linkColor
        ds.isUnderlineText = false
    }
}
