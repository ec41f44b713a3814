/*
 * Epoxy model for a block of body text. bind collapses the view when there is no text, sets
 * gravity from alignment and a top margin from topSpacing, and turns the web links found by the
 * holder's autoLinkMask into spans that open H5Activity. A GestureDetector built on each bind
 * routes touches through DoubleTapGestureListener, which calls back into this model's
 * onDoubleTapListener and onTouchListener. unbind drops the touch listener and strips clickable
 * spans, so a recycled view stops calling this model's handlers.
 */
package app.detail.image

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.scheme.H5Activity
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

abstract class DetailTextModel : EpoxyModelWithHolder<DetailTextModel.DetailTextHolder>() {

    open var topSpacing: Boolean = false

    var detailText: String? = null

    /**
     * The value 1 centers horizontally, 2 aligns to END, and 0 or any other value falls back to
     * START.
     */
    var alignment: Int = 0

    /**
     * Called through DoubleTapGestureListener when the text is double-tapped.
     */
    var onDoubleTapListener: (() -> Unit)? = null

    /**
     * Receives the down event of every touch sequence on the text, also through
     * DoubleTapGestureListener.
     */
    var onTouchListener: ((MotionEvent) -> Unit)? = null

    /**
     * Clears the touch listener first, then removes ClickableSpan instances, but only when the
     * current text is a SpannableString.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun unbind(holder: DetailTextHolder) {
        holder.detailView.setOnTouchListener(null)
        val innerSp = holder.detailView.text
        if (innerSp is SpannableString) {
            val customSpans = innerSp.getSpans(
                0, innerSp.length,
                ClickableSpan::class.java
            )

            for (customSpan in customSpans) {
                innerSp.removeSpan(customSpan)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: DetailTextHolder) {
        // A new detector is created on each bind, so its listener points at the model that is
        // currently bound.
        val gestureDetector =
            GestureDetector(holder.detailView.context, DoubleTapGestureListener(this))
        holder.detailView.setOnTouchListener(GestureTouchListener(gestureDetector))
        // Setting the text lets the holder's autoLinkMask add URLSpans before applyLinkSpans reads
        // them.
        holder.detailView.text = detailText
        // Null or empty text collapses the view so it takes no space, and link handling is
        // skipped.
        if (detailText.isNullOrEmpty()) {
            holder.detailView.isGone = true
        } else {
            holder.detailView.isVisible = true
            applyLinkSpans(holder.detailView)
        }
        holder.detailView.gravity = when (alignment) {
            1 -> Gravity.CENTER_HORIZONTAL
            2 -> Gravity.END
            else -> Gravity.START
        }
        // The cast requires the view's params to be RecyclerView params; the margin is reassigned
        // on every bind because holders are reused.
        val lp = holder.detailView.layoutParams as RecyclerView.LayoutParams
        // topSpacing true gives no top margin; false passes 20 through DensityUtils.dpToPx.
        lp.topMargin = if (topSpacing) {
            0
        } else {
            DensityUtils.dpToPx(holder.detailView.context, 20)
        }
        holder.detailView.layoutParams = lp
    }

    // Replaces the URL spans with spans that open the link in the in-app browser.
    fun applyLinkSpans(detailView: AppCompatTextView) {
        // Only Spannable text can carry URLSpans; plain text leaves the view as it is.
        val sp = detailView.text
        if (sp is Spannable) {
            val urlSpans = sp.getSpans(0, sp.length, URLSpan::class.java)
            val ssb = SpannableStringBuilder(sp)
            // The URLSpans were read from the original text before this copy is cleared, so every
            // other span is dropped and only the replacement click spans remain.
            ssb.clearSpans()
            for (span in urlSpans) {
                val url = span.url
                val clickableSpan = UrlClickSpan(url)
                // Spans whose start is not before their end are skipped, since they cover no
                // characters.
                if (sp.getSpanStart(span) < sp.getSpanEnd(span)) {
                    ssb.setSpan(
                        clickableSpan,
                        sp.getSpanStart(span),
                        sp.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
            // LinkMovementMethod delivers taps to ClickableSpan.onClick; without it the links
            // would not react.
            detailView.movementMethod = LinkMovementMethod.getInstance()
            detailView.highlightColor =
                ContextCompat.getColor(detailView.context, 2131100062)
            detailView.text = ssb
        }
    }

    /**
     * Opens its url in H5Activity with an empty second argument, and draws the link in a resource
     * color with no underline.
     */
    private class UrlClickSpan(val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            H5Activity.start(widget.context, H5Activity.createIntent(url, ""))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(MainAppLike.appContext(), 2131099724)
            ds.isUnderlineText = false
        }
    }

    class DetailTextHolder : EpoxyHolder() {
        lateinit var detailView: AppCompatTextView
        override fun bindView(itemView: View) {
            detailView = itemView.findViewById(R.id.detailText)
            // Web URLs are detected whenever text is set, producing the URLSpans that
            // applyLinkSpans replaces.
            detailView.autoLinkMask = Linkify.WEB_URLS
        }
    }
}
