/*
 * Builds a bottom-anchored dialog whose colours, texts, icon and button visibility all come from
 * constructor arguments, most with resource-based defaults. onCreate loads the layout, pins the
 * window to the bottom at full width and then calls applyStyles. applyStyles paints the container
 * and both buttons with rounded drawables built in code, sets texts, colours and visibility, and
 * attaches listener objects that each receive this dialog. The properties are read-only, so the
 * look is fixed once onCreate has run.
 */
package com.zensarel.hlg.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.pelnovik.video.R

import app.download.dialog.HlgDialogPositiveListener
import app.download.dialog.HlgDialogNegativeListener

import org.jetbrains.anko.dip

/**
 * When confirmBgRes is set it replaces the confirmBgColor fill. The default cancelBgColor of 0 is
 * a fully transparent colour, so the cancel button shows only its text.
 */
class HlgDialog(
    context: Context,
    val title: String,
    val subTitle: String,
    val confirmButtonText: String = context.getString(R.string.dialog_confirm),
    val leftIconRes: Int? = null,
    val cancelButtonText: String? = context.getString(R.string.dialog_cancel),
    val bgColor: Int = ContextCompat.getColor(context, 2131099698),
    val confirmBgColor: Int = ContextCompat.getColor(context, 2131099724),
    val confirmTextColor: Int = ContextCompat.getColor(context, 2131100085),
    val cancelBgColor: Int = 0,
    val cancelTextColor: Int = ContextCompat.getColor(context, 2131100091),
    val confirmListener: (View) -> Unit = { },
    val cancelListener: (View) -> Unit = { },
    val confirmVisible: Boolean = true,
    val cancelable: Boolean = true,
    val cancelVisible: Boolean = true,
    val imageRes: Int? = null,
    val titleColor: Int = ContextCompat.getColor(context, 2131100085),
    val subTitleColor: Int = ContextCompat.getColor(context, 2131100093),
    val titleTextStyle: Int = Typeface.NORMAL,
    val confirmBgRes: Int? = null
): Dialog(context, 2131886313) {

    // Any exception raised while closing is swallowed, so a failing close never reaches the
    // caller.
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493051)
        // cancelable is used only for taps outside the dialog; back-key cancelling keeps the
        // Dialog default.
        setCanceledOnTouchOutside(cancelable)
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // With zero padding, the container reaches the screen's side and bottom edges.
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = layoutParams
        }
        applyStyles()
    }

    fun applyStyles() {
        // 背景
        val containerBg = GradientDrawable().apply {
            setColor(bgColor)
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. The top corners get 36 dp and the bottom ones stay square, matching the
            // bottom-anchored window.
            cornerRadii = floatArrayOf(
                context.dip(36).toFloat(), context.dip(36).toFloat(),
                context.dip(36).toFloat(), context.dip(36).toFloat(),
                0f, 0f, 0f, 0f
            )
        }
        findViewById<LinearLayout>(R.id.dialogContainer).background = containerBg
        // 确认按钮背景
        val confirmBg = GradientDrawable().apply {
            setColor(confirmBgColor)
            // A 30 dp radius makes any button up to 60 dp tall render as a pill.
            cornerRadius = context.dip(30).toFloat()
        }
        findViewById<AppCompatButton>(R.id.confirmButton).apply {
            background = confirmBg
            setTextColor(confirmTextColor)
            // Order matters here: setBackgroundResource runs after the gradient is assigned, so it
            // replaces that gradient and confirmBgColor no longer shows.
            if (confirmBgRes != null) {
                setBackgroundResource(confirmBgRes)
            }
        }
        val cancelBg = GradientDrawable().apply {
            setColor(cancelBgColor)
            cornerRadius = context.dip(30).toFloat()
        }
        findViewById<AppCompatButton>(R.id.cancelButton).apply {
            background = cancelBg
            setTextColor(cancelTextColor)
            setOnClickListener(HlgDialogPositiveListener(this@HlgDialog))
        }

        findViewById<AppCompatButton>(R.id.confirmButton).setOnClickListener(HlgDialogNegativeListener(this@HlgDialog))

        findViewById<AppCompatTextView>(R.id.titleView).text = title
        findViewById<AppCompatTextView>(R.id.subTitleView).text = subTitle
        findViewById<AppCompatTextView>(R.id.titleView).apply {
            setTextColor(titleColor)
            // defaultFromStyle picks the default font family in the given style, such as
            // Typeface.BOLD.
            typeface = Typeface.defaultFromStyle(titleTextStyle)
        }
        findViewById<AppCompatTextView>(R.id.subTitleView).setTextColor(subTitleColor)

        // Without imageRes, the icon and the spacer keep whatever visibility the layout gives
        // them.
        if (imageRes != null) {
            findViewById<AppCompatImageView>(R.id.dialogIcon).apply {
                setImageResource(imageRes)
                isVisible = true
            }
            findViewById<Space>(R.id.dialogSpace).isVisible = false
        }
        findViewById<AppCompatButton>(R.id.confirmButton).isVisible = confirmVisible

        findViewById<AppCompatButton>(R.id.cancelButton).isVisible = cancelVisible
        if (leftIconRes != null) {
            // The !! throws a NullPointerException if the resource cannot be loaded as a drawable.
            val drawable: Drawable = ContextCompat.getDrawable(context, leftIconRes)!!
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its minimum width and height.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<AppCompatButton>(R.id.confirmButton).setCompoundDrawables(drawable, null, null, null)
            findViewById<AppCompatButton>(R.id.confirmButton).compoundDrawablePadding = context.dip(2)
        }
        findViewById<AppCompatButton>(R.id.confirmButton).text = confirmButtonText
        // A null cancelButtonText leaves the cancel button with no label.
        findViewById<AppCompatButton>(R.id.cancelButton).text = cancelButtonText
    }
}
