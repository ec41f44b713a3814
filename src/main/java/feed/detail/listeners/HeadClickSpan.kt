/*
 * A text span that forwards taps to the text view's headClick callback and is drawn without an
 * underline.
 */
package feed.detail.listeners

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zensarel.hlg.ui.components.feed.EllipsizeTextView

// 自定义 ClickableSpan
class HeadClickSpan(val textView: EllipsizeTextView, private val text: SpannableString) : ClickableSpan() {
    override fun onClick(widget: View) {
        // headClick is read when the span is tapped, not when the span is built.
        textView.headClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // 去除下划线
        ds.isUnderlineText = false
    }
}
