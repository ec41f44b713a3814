/*
 * Builds a new SpannableString from the title view's openSuffix on each call and makes all of it
 * bold.
 */
package feed.detail.listeners

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

/**
 * Makes a bold copy of openSuffix for display.
 */
class BoldSpannableProvider(val titleView: ExpandableTitleView) : () -> SpannableString {
    override fun invoke(): SpannableString {
        val tempSpannable = SpannableString(titleView.openSuffix)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end from turning bold.
        tempSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, titleView.openSuffix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return tempSpannable
    }
}
