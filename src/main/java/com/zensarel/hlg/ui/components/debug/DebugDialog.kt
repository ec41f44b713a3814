/*
 * Shows a debug sheet anchored to the bottom of the screen, with a fixed title, the given subtitle
 * and a server-provided extra text fetched using type, userId and itemId. onCreate sets the layout
 * and window attributes, then calls initView, which wires the views and starts the async request.
 * A delete button appears only when reviews are enabled and userId is not blank, and its taps go
 * to DebugDialogCloseListener. closeAccount opens a separate confirmation dialog whose action
 * requests closeShadow and reports the outcome in a toast.
 */
package com.zensarel.hlg.ui.components.debug

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import app.api.ShadowApi
import app.ui.debug.listeners.DebugDialogCloseListener
import app.ui.debug.listeners.DebugDialogDismissListener
import app.account.BaseApi
import app.api.DebugApi
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import app.review.ReviewSettings
import app.toast.ToastUtils
import common.util.display.DensityUtils

class DebugDialog(context : Context, private val subTitle: String, val itemId: String, val userId: String, val type: Int) : Dialog(context,
    R.style.personal_select_dialog_style) {

    private fun initView() {
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, R.color.dialog_background))
        val roundRadius = DensityUtils.dpToPx(context, 36)
        // cornerRadii holds four (x, y) pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top corners are rounded by the 36 dp radius (converted to
        // pixels) and the bottom edge stays square against the screen.
        drawable.cornerRadii = floatArrayOf(roundRadius.toFloat(), roundRadius.toFloat(), roundRadius.toFloat(), roundRadius.toFloat(), 0F, 0F, 0F, 0F)
        findViewById<LinearLayout>(R.id.dialogContainer).background = drawable
        // Cancel dismisses the dialog; its label is set a few lines below.
        findViewById<AppCompatTextView>(R.id.cancelButton).setOnClickListener(DebugDialogDismissListener(this))
        findViewById<AppCompatTextView>(R.id.titleView).text = context.getString(R.string.debug_info)
        findViewById<AppCompatTextView>(R.id.subTitleView).text = subTitle
        findViewById<AppCompatTextView>(R.id.cancelButton).text = context.getString(R.string.done)
        val deleteAccount = findViewById<AppCompatButton>(R.id.deleteButton)

        // Both conditions must hold; a userId such as "" or "  " hides the button even with
        // reviews enabled.
        if (ReviewSettings.getReviewEnabled() && userId.isNotBlank()) {
            deleteAccount.visibility = View.VISIBLE
        } else {
            deleteAccount.visibility = View.GONE
        }

        // The listener is attached whatever the visibility; a GONE button receives no taps.
        deleteAccount.setOnClickListener(DebugDialogCloseListener(this))
        // The request completes asynchronously; on success serverExtra is written into the view,
        // and a null body sets null text, which shows as empty. No failure handler is passed, so
        // on error the field keeps its layout text.
        BaseApi.requestApi(
            block = {
                DebugApi.getApi().showMsg(type, userId, itemId)
            }, context = context, success = {
                findViewById<AppCompatTextView>(R.id.serverExtra).text = it.body()?.serverExtra
            })
    }

    override fun dismiss() {
        // Any exception from the platform dismiss is swallowed, so callers never see it.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_debug_info)

        val window = window
        if (window != null) {
            val wlp = window.attributes
            wlp.gravity = Gravity.BOTTOM
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Zeroing the decor padding lets the full-width sheet reach the screen edges.
            window.decorView.setPadding(0,0,0,0)

            window.attributes = wlp // 设置生效
        }
        // initView must run after setContentView because every view lookup depends on the inflated
        // layout.
        initView()
    }

    /**
     * Uses its own context and userId parameters rather than the dialog's fields; title is only
     * used to fill the result toasts. The trailing lambda issues closeShadow for userId.
     */
    fun closeAccount(context: Context, userId: String, title: String) {
        HlgDialog(
            context,
            context.getString(R.string.close_my_account),
            "",
            context.getString(R.string.dialog_confirm),
            null,
            null,
            ContextCompat.getColor(context, R.color.hlg_tags_vip_color),
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.hlg_tags_vip_color),
            0,
            ContextCompat.getColor(context, R.color.delete_account_dialog),
            {
                // failure and crash both show the same failure toast.
                BaseApi.requestApi(
                    context = context,
                    block = {
                        ShadowApi.provider.getApi().closeShadow(userId)
                    }, success = {
                        val toast = Toast.makeText(context, context.getString(R.string.summary_closed, title), Toast.LENGTH_SHORT)
                        // shows the toast
                        ToastUtils.show(toast)
                    }, failure = {
                        val toast = Toast.makeText(context, context.getString(R.string.summary_close_fail, title), Toast.LENGTH_SHORT)
                        ToastUtils.show(toast)
                    }, crash = {
                        val toast = Toast.makeText(context, context.getString(R.string.summary_close_fail, title), Toast.LENGTH_SHORT)
                        ToastUtils.show(toast)
                    })
            }
        ).show()
    }
}
