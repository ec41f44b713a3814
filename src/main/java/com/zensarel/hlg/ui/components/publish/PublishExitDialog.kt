/*
 * A dialog anchored to the bottom of the screen at full width, offering confirm, discard and
 * cancel choices, with optional texts that replace the layout's defaults. onCreate sets the
 * content view and window placement, then setupViews styles the panel and buttons. setupViews also
 * hands this dialog to a listener object for each button, and those objects can reach the three
 * callbacks through their public fields. cancelListener also runs on each call to dismiss.
 */
package com.zensarel.hlg.ui.components.publish

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.core.main.R
import publish.widgets.ExitDialogCancelListener
import publish.widgets.ExitDialogConfirmListener
import publish.widgets.ExitDialogDiscardListener
import kotlinx.android.synthetic.main.layout_reduction_panel.*
import common.util.display.DensityUtils

class PublishExitDialog(
    context: Context,
    @JvmField val confirmListener: () -> Unit = {},
    @JvmField val cancelListener: () -> Unit = {},
    @JvmField val notSave: () -> Unit = {},
    private val title: String? = null,
    private val confirmText: String? = null,
    private val notSaveText: String? = null,
    private val cancelText: String? = null,
    private val cancelable: Boolean = true
) : Dialog(context, R.style.publishExitDialog) {

    // cancelListener runs before super.dismiss, so it fires on any dismissal that goes through
    // this method. An exception from either call is caught and dropped.
    override fun dismiss() {
        try {
            cancelListener.invoke()
            super.dismiss()
        } catch (ignore: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_reduction_panel)
        // The order matters: setCanceledOnTouchOutside(true) also turns cancelable on, so calling
        // setCancelable afterwards lets a false value take effect and stops outside touches from
        // closing the dialog.
        setCanceledOnTouchOutside(true)
        setCancelable(cancelable)

        val window = window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen
            // edges. Reassigning attributes applies the changed gravity and width.
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
        }

        // This must run after setContentView, since the synthetic views come from that layout.
        setupViews()
    }

    private fun setupViews() {
        dialogContainer.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.colorPanelBackground))
            // The entries are x and y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners are rounded.
            cornerRadii = floatArrayOf(
                DensityUtils.px(context, 36).toFloat(),
                DensityUtils.px(context, 36).toFloat(),
                DensityUtils.px(context, 36).toFloat(),
                DensityUtils.px(context, 36).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        }
        confirmButton.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.colorRefusePublish))
            cornerRadius = DensityUtils.px(context, 30).toFloat()
        }

        notSaveButton.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.colorNewPublish))
            cornerRadius = DensityUtils.px(context, 30).toFloat()
        }
        // A null text argument leaves the layout's own text in place.
        title?.let { titleView.text = it }
        cancelText?.let { cancelButton.text = it }

        cancelButton.setOnClickListener(ExitDialogCancelListener(this))

        confirmText?.let { confirmButton.text = it }

        confirmButton.setOnClickListener(ExitDialogConfirmListener(this))

        notSaveText?.let { notSaveButton.text = it }
        notSaveButton.setOnClickListener(ExitDialogDiscardListener(this))
    }
}
