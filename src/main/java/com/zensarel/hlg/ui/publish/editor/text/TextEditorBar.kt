/*
 * Builds a text-editor toolbar from a layout, with left, center and right alignment buttons and a
 * close button, and attaches caller-supplied callbacks to each through listener objects that also
 * receive this bar. Alignment is shown by dimming all three buttons to 0.3 alpha and raising the
 * chosen one to full. updateCloseButton stores its flag in closeEnabled and restyles the close
 * button with one of two lazily built rounded backgrounds. The init block must inflate before
 * calling setGravity, since every method looks its views up by id.
 */
package com.zensarel.hlg.ui.publish.editor.text

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.publish.text.listeners.CenterGravityClickListener
import app.publish.text.listeners.EndGravityClickListener
import app.publish.text.listeners.StartGravityClickListener
import app.publish.text.listeners.TextEditorBarCallbackClickListener
import com.zensarel.hlg.R
import common.util.display.DensityUtils

class TextEditorBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both backgrounds are built on first use and then reused by every updateCloseButton call.
     * cornerRadii takes eight values, an x/y pair for each of the four corners, all set to the
     * same DensityUtils.dpToPx(context, 20).
     */
    private val enableBgLazy = lazy {
        GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.color_FF3F8E))
            cornerRadii = FloatArray(8) { DensityUtils.dpToPx(context, 20).toFloat() }
        }
    }

    /**
     * Same shape and corner radius as the enabled background; only the fill color differs.
     */
    private val disableBgLazy = lazy {
        GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.color_FFFFFF_1))
            cornerRadii = FloatArray(8) { DensityUtils.dpToPx(context, 20).toFloat() }
        }
    }

    private val enableBg by enableBgLazy

    private val disableBg by disableBgLazy

    /**
     * Setting this directly restyles nothing; only updateCloseButton also updates the close
     * button's look.
     */
    var closeEnabled: Boolean = true

    init {
        // Inflating first is required, because setGravity below and every other method find their
        // child views by id inside this layout.
        inflate(context, R.layout.layout_text_editor_bar, this)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.color_0A0B0D_3))
        // Starts with the left button shown as selected.
        setGravity(0)
    }

    /**
     * Enabled uses the enableBg fill with color_242424 text, and disabled uses disableBg with
     * color_888888 text; neither branch changes the button's click listener.
     */
    fun updateCloseButton(isEnabled: Boolean) {
        closeEnabled = isEnabled
        if (closeEnabled) {
            findViewById<TextView>(R.id.closeButton).apply {
                background = enableBg
            }
            findViewById<TextView>(R.id.closeButton).apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_242424))
            }
        } else {
            findViewById<TextView>(R.id.closeButton).apply {
                background = disableBg
            }
            findViewById<TextView>(R.id.closeButton).apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_888888))
            }
        }
    }

    fun setCenterGravityButton(callback: () -> Unit) {
        findViewById<ImageView>(R.id.centerGravityButton).setOnClickListener(
            CenterGravityClickListener(this, callback)
        )
    }

    /**
     * Unlike the alignment callbacks, this callback takes a Boolean argument.
     */
    fun setCloseButton(callback: (Boolean) -> Unit) {
        findViewById<TextView>(R.id.closeButton).setOnClickListener(
            TextEditorBarCallbackClickListener(this, callback)
        )
    }

    // 0: left, 1: center, 2: right; the selected button is shown fully opaque
    fun setGravity(gravity: Int) {
        findViewById<ImageView>(R.id.leftGravityButton).alpha = 0.3f
        findViewById<ImageView>(R.id.centerGravityButton).alpha = 0.3f
        findViewById<ImageView>(R.id.rightGravityButton).alpha = 0.3f
        // Any value outside 0 to 2, such as 5, leaves all three buttons at 0.3, so none looks
        // selected.
        when(gravity) {
            0 -> {
                findViewById<ImageView>(R.id.leftGravityButton).alpha = 1.0f
            }
            1 -> {
                findViewById<ImageView>(R.id.centerGravityButton).alpha = 1.0f
            }
            2 -> {
                findViewById<ImageView>(R.id.rightGravityButton).alpha = 1.0f
            }
        }
    }

    /**
     * Left is wired to StartGravityClickListener and right to EndGravityClickListener, each built
     * from this bar and the callback.
     */
    fun setLeftGravityButton(callback: () -> Unit) {
        findViewById<ImageView>(R.id.leftGravityButton).setOnClickListener(
            StartGravityClickListener(this, callback)
        )
    }

    fun setRightGravityButton(callback: () -> Unit) {
        findViewById<ImageView>(R.id.rightGravityButton).setOnClickListener(
            EndGravityClickListener(this, callback)
        )
    }
}
