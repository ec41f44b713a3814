/*
 * Folds long text by measuring it itself. render lays the text out with a StaticLayout at the free
 * width. If the text needs more than foldedLines lines, render cuts it at the end of the last
 * allowed line. It then trims that line until the line plus "…展开" fits, and appends the label as a
 * clickable span. setFullOriginalText resets the view to folded, and toggle flips the state; both
 * then re-render.
 */
package com.zensarel.hlg.ui.components.detail

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.detail.gestures.ExpandableTextClickableSpan

/**
 * Text shown folded to its max lines with a tappable "展开" at the end; tapping shows it whole
 * with "收起" to fold it again.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var linkColor: Int = Color.rgb(0x50, 0x7D, 0xAF)
    private var fullText: CharSequence = ""
    /**
     * Stays at Int.MAX_VALUE until a limited maxLines is seen, and then the text is always shown
     * whole with no label.
     */
    private var foldedLines = Int.MAX_VALUE
    private var expanded = false
    private var initWidth = 0

    /** The text last given to [setFullOriginalText]. */
    val originalText: CharSequence get() = fullText

    /** The width to fold the text at while the view is not laid out yet. */
    fun initWidth(width: Int) {
        initWidth = width
    }

    fun setFullOriginalText(text: CharSequence) {
        fullText = text
        expanded = false
        // maxLines is read only here. render sets it to unlimited, so later calls keep the
        // foldedLines already taken.
        if (maxLines in 1 until Int.MAX_VALUE) foldedLines = maxLines
        // Without a movement method, the label span would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        render()
    }

    fun toggle() {
        expanded = !expanded
        render()
    }

    private fun render() {
        val w = (if (width > 0) width else initWidth) - paddingLeft - paddingRight
        if (w <= 0) {
            // With no width yet, rendering is retried after a post, and runs then only if the view
            // has a width.
            post { if (width > 0) render() }
            return
        }
        val layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, w).build()
        if (layout.lineCount <= foldedLines) {
            maxLines = Int.MAX_VALUE
            text = fullText
            return
        }
        val label = if (expanded) " 收起" else "…展开"
        val sb = if (expanded) {
            SpannableStringBuilder(fullText)
        } else {
            val lineStart = layout.getLineStart(foldedLines - 1)
            var end = layout.getLineEnd(foldedLines - 1)
            // Characters are dropped from the end of the last line until that line plus the label
            // fits in w.
            while (end > lineStart && paint.measureText(fullText.subSequence(lineStart, end).toString() + label) > w) end--
            SpannableStringBuilder(fullText.subSequence(0, end).trimEnd('\n'))
        }
        val start = sb.length
        sb.append(label)
        sb.setSpan(ExpandableTextClickableSpan(this), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The limit is lifted because the text is already cut to fit, and an expanded text with "
        // 收起" needs all its lines.
        maxLines = Int.MAX_VALUE
        text = sb
    }
}
