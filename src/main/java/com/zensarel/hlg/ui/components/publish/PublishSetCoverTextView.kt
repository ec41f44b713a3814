/*
 * A text view that toggles a cover choice through the shared store. A click posts a CoverUriEvent
 * carrying this view's uri when its text matches the set-cover string, and an empty one otherwise.
 * While attached, it follows the store's cover state and picks its leading drawable by whether
 * that state's uri equals its own.
 */
package com.zensarel.hlg.ui.components.publish

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.base.event.EventBus
import app.base.event.publish.CoverUriEvent
import app.media.store.state.CoverState
import com.zensarel.hlg.R
import org.rekotlin.StoreSubscriber

class PublishSetCoverTextView : AppCompatTextView, StoreSubscriber<CoverState?> {
    var uri: String? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        // Which event is posted depends only on the current text, and newState never changes the
        // text.
        setOnClickListener {
            if (text == context.getString(R.string.set_cover)) {
                EventBus.postEvent {
                    setCover()
                }
            } else {
                EventBus.postEvent {
                    cancelCover()
                }
            }
        }
    }
    /** The publish action that makes this view's image the cover. */
    private fun EventBus.setCover(): Any = CoverUriEvent(uri ?: "")

    /** The publish action that leaves the post without a chosen cover. */
    private fun EventBus.cancelCover(): Any = CoverUriEvent("")

    /**
     * Subscribes on attach and unsubscribes on detach, so each attach cycle holds one
     * subscription.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.store.subscribe(this) {
            it.select { state -> state.coverState }.skipRepeats()
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.store.unsubscribe(this)
    }
    override fun newState(state: CoverState?) {
        // A null state gives a null uri, which matches only when uri is also null. For example, a
        // uri of "a" against a stored "b" takes this first drawable.
        if (state?.uri != uri) {
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, 2131231209),
                null,
                null,
                null)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, 2131231210),
                null,
                null,
                null)
        }
    }
}
