/*
 * Inflates a white bar holding a close button and a delete button, and gives callers ways to
 * attach click handlers, show or hide the delete button, and switch the close button's look.
 * updateCloseButtonState stores the flag in enabled and swaps between two lazily built rounded
 * backgrounds and matching text colours. The close button's clicks go through
 * LinkEditorBarClickListener, which is handed this bar along with the caller's listener.
 */
package com.zensarel.hlg.ui.publish.editor.link

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.shared.core.R
import app.publish.link.listeners.InvokeClickListener
import app.publish.link.listeners.LinkEditorBarClickListener
import common.util.display.DensityUtils

class LinkEditorBar : FrameLayout {
    /**
     * The JVM setter is renamed because a property named enabled would otherwise produce
     * setEnabled(Boolean) and clash with View's own method; this flag is separate from the view's
     * real enabled state.
     */
    @set:JvmName("setLinkEnabled")
    var enabled = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The layout is attached as children of this bar, and every later findViewById call relies
        // on it supplying closeButton and deleteButton.
        inflate(context, R.layout.link_edit_bar, this)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.cl_FFFFFFFF))
    }

    fun updateCloseButtonState(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) {
            findViewById<AppCompatTextView>(R.id.closeButton).background = enableBg
            findViewById<AppCompatTextView>(R.id.closeButton)
                .setTextColor(ContextCompat.getColor(context, R.color.cl_FF070914))
        } else {
            findViewById<AppCompatTextView>(R.id.closeButton).background = disableBg
            findViewById<AppCompatTextView>(R.id.closeButton)
                .setTextColor(ContextCompat.getColor(context, R.color.cl_4DFFFFFF))
        }
    }

    /**
     * Eight equal radii give x and y radii of 20dp for all four corners; each drawable is built
     * once per bar, on first use.
     */
    private val enableBg: GradientDrawable by lazy {
        val radius = FloatArray(8) { DensityUtils.dpToPx(context, 20).toFloat() }
        GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.cl_F9B21E))
            cornerRadii = radius
        }
    }

    private val disableBg: GradientDrawable by lazy {
        val radius = FloatArray(8) { DensityUtils.dpToPx(context, 20).toFloat() }
        GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.cl_FFD685))
            cornerRadii = radius
        }
    }

    fun setDeleteButtonVisible(visible: Boolean) {
        findViewById<AppCompatTextView>(R.id.deleteButton).isVisible = visible
    }

    fun setCloseButton(listener: (Boolean) -> Unit) {
        findViewById<AppCompatTextView>(R.id.closeButton).setOnClickListener(
            LinkEditorBarClickListener(this, listener)
        )
    }

    fun setDeleteButton(listener: () -> Unit) {
        findViewById<AppCompatTextView>(R.id.deleteButton).setOnClickListener(
            InvokeClickListener(listener)
        )
    }
}
