/*
 * Shows a small, centered, undimmed loading box with an optional message. onCreate inflates the
 * layout, applies the cancel flags from the constructor and sizes the window to a fixed dp_67
 * square. It then calls setupViews, which paints the rounded black background and either fills in
 * or hides the message.
 */
package com.zensarel.hlg.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.main.core.R
import common.util.display.DensityUtils

class HlgLoadingDialog (
    context: Context,
    private val loadingText:String = "",
    val canceledOnTouchOutside: Boolean = false,
    val cancelable: Boolean = true
) : Dialog(context, R.style.DialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hlg_dialog_loading)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // cancelable defaults to true, so the back key can close the dialog even though outside
        // touches cannot by default.
        setCancelable(cancelable)

        window?.let {
            val params = it.attributes
            params.height = context.resources.getDimensionPixelSize(R.dimen.dp_67)
            params.width = context.resources.getDimensionPixelSize(R.dimen.dp_67)
            params.alpha = 1.0f
            // A dimAmount of 0 leaves the screen behind undimmed, while alpha 1 keeps the box
            // itself fully opaque.
            params.dimAmount = 0.0f
            params.gravity = Gravity.CENTER
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = params
        }
        setupViews()
    }

    private fun setupViews() {
        val containerBackground = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.color_000000))
            // All eight values are the same 12dp, so every corner of the square is rounded
            // equally.
            cornerRadii = floatArrayOf(
                DensityUtils.dpToPx(context, 12).toFloat(), DensityUtils.dpToPx(context, 12).toFloat(),
                DensityUtils.dpToPx(context, 12).toFloat(), DensityUtils.dpToPx(context, 12).toFloat(),
                DensityUtils.dpToPx(context, 12).toFloat(), DensityUtils.dpToPx(context, 12).toFloat(),
                DensityUtils.dpToPx(context, 12).toFloat(), DensityUtils.dpToPx(context, 12).toFloat()
            )
        }
        findViewById<LinearLayout>(R.id.dialogContainer).background = containerBackground
        // An empty loadingText sets the text view to GONE so it takes no space inside the fixed
        // square; any other text replaces the layout's text.
        if(!loadingText.isEmpty()) {
            findViewById<AppCompatTextView>(R.id.content).text = loadingText
        } else {
            findViewById<AppCompatTextView>(R.id.content).visibility = View.GONE
        }

    }

    override fun dismiss() {
        try {
            // Exceptions from the base dismiss are swallowed, so callers can dismiss without
            // guarding against failure.
            super.dismiss()
        } catch (e: Exception) {
        }
    }

}
