/*
 * Shows a centred rating prompt that either offers a grade row or a single receive button,
 * depending on gradeMode. onCreate sizes the window and then calls bindViews, which fills texts
 * and icons and attaches listener objects that each receive this dialog. handleGradeResult takes a
 * grade and sends the user to a feedback page or the store listing. It then records the outcome in
 * LoginGuard, reports it to the server through gradeResp and closes the dialog.
 */
package com.zensarel.hlg.ui.components.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.pelnovik.video.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.scheme.H5Activity

import app.api.GradeApi
import app.account.BaseApi
import app.hlg.core.base.LoginGuard
import app.download.dialog.GradeSelectListener
import app.download.dialog.GradeStarTouchListener
import app.download.dialog.GradeCloseListener
import app.download.dialog.GradeLoginListener

import app.toast.ToastUtils
import org.jetbrains.anko.dip

/**
 * Grades at or below threshold count as low. With the default of 4, a grade of 4 opens the
 * feedback page and a grade of 5 opens the app market.
 */
class GradeDialog(
    context: Context,
    val title: String? = null,
    val subTitle: String? = null,
    val cancelableOnTouchOutside: Boolean = false,
    val gradeMode: Boolean = true,
    val threshold: Int = 4, // 定义评分阈值
): Dialog(context, 2131886338) {

    /**
     * Any exception raised while closing is swallowed, so a failing close never reaches the
     * caller.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493036)
        // This only controls taps outside the dialog; cancelling with the back key keeps the
        // Dialog default.
        setCanceledOnTouchOutside(cancelableOnTouchOutside)

        // Initialize window attributes
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The padding is in raw pixels, not dp, and only the left and top sides get it, so the
            // content shifts right and down by 48 px.
            it.decorView.setPadding(48, 48, 0, 0)
            it.attributes = layoutParams
        }
        // Views can only be found after setContentView, so binding has to run last.
        bindViews()
    }


    @SuppressLint("ClickableViewAccessibility")
    fun bindViews() {
        // In grade mode this text is overwritten below by a formatted resource string, so the
        // title argument only shows in the other mode.
        title?.let {
            findViewById<AppCompatTextView>(R.id.titleView).text = it
        }

        // Grade mode shows the grade row and hides the receive button. The other mode reverses
        // this and shows the subtitle only when one was given.
        if (gradeMode) {
            Glide.with(findViewById<AppCompatImageView>(R.id.dialogIcon))
                .load(R.mipmap.arg).apply(
                    RequestOptions.bitmapTransform(RoundedCorners(
                        findViewById<AppCompatImageView>(R.id.dialogIcon).context.dip(12)
                    ))
                )
                .into(findViewById<AppCompatImageView>(R.id.dialogIcon))

            // The resource string is formatted with the app name as its single argument.
            findViewById<AppCompatTextView>(R.id.titleView).text =
                context.getString(2131820896, context.getString(com.kwai.kve.R.string.app_name))
            findViewById<LinearLayoutCompat>(R.id.gradeButton).isVisible = true
            findViewById<AppCompatButton>(R.id.receiveButton).isVisible = false
        } else {
            Glide.with(findViewById<AppCompatImageView>(R.id.dialogIcon))
                .load(R.drawable.ic_res_popup_ele_120).apply(
                    RequestOptions.bitmapTransform(RoundedCorners(
                        findViewById<AppCompatImageView>(R.id.dialogIcon).context.dip(12)
                    ))
                )
                .into(findViewById<AppCompatImageView>(R.id.dialogIcon))

            findViewById<AppCompatTextView>(R.id.titleView).text =
                context.getString(2131820894)

            findViewById<AppCompatButton>(R.id.receiveButton).isVisible = true
            findViewById<LinearLayoutCompat>(R.id.gradeButton).isVisible = false
            findViewById<AppCompatTextView>(R.id.subTitleView).isVisible = subTitle != null
            subTitle?.let { findViewById<AppCompatTextView>(R.id.subTitleView).text = it }
        }

        // Each listener is built with this dialog as its argument.
        findViewById<AppCompatImageView>(R.id.cancelGrade).setOnClickListener(GradeSelectListener(this))

        findViewById<LinearLayoutCompat>(R.id.gradeButton).setOnTouchListener(GradeStarTouchListener(this))


        // Login state is read only once, at bind time. If it changes while the dialog is open, the
        // button keeps its old text and listener.
        if (UserManager.isLoggedIn()) {
            findViewById<AppCompatButton>(R.id.receiveButton).apply {
                text = this@GradeDialog.context.getString(2131821265)
            }.setOnClickListener(GradeCloseListener(this))
        } else {
            findViewById<AppCompatButton>(R.id.receiveButton).apply {
                text = this@GradeDialog.context.getString(2131821186)
            }.setOnClickListener(GradeLoginListener(this))
        }
    }

    /**
     * Sends the user id and condition (default 1) to the review-status endpoint. On success, a
     * non-null graded flag from the body is stored through LoginGuard; a missing body or flag
     * leaves the stored value untouched.
     */
    fun gradeResp(condition: Int = 1) {
        BaseApi.requestApi(context = context, block = { GradeApi.createService().changeReviewStatus(UserManager.getUserId(), condition) } , success = {
            it.body()?.graded?.let {
                LoginGuard.setGradeDone(it)
            }
        })
    }


    fun handleGradeResult(grade: Int) {
        // This is marked before branching, so it is recorded even when navigation fails.
        LoginGuard.setGradeShown(true)
        // Low grades open the feedback page, higher ones the app market
        if (grade <= threshold) {
            ToastUtils.show(Toast.makeText(context, LoginGuard.toastMessage, Toast.LENGTH_SHORT))

            // Navigate to feedback page
            H5Activity.start(
                context,
                H5Activity.createIntent(
                    "https://feedback.example/feedback/index.html#/?appType=hlg",
                    ""
                )
            )
        } else {
            try {
                // The market scheme opens the store listing for this app's own package. NEW_TASK
                // is added because the context need not be an Activity.
                val uri = Uri.parse("market://details?id=${context.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                // The grade count is reset only after the market activity starts. If no app can
                // handle the intent, the catch shows a toast saying no Android app market is
                // installed, and the count stays as it was.
                LoginGuard.setGradeCount(0)

            } catch (e: Exception) {
                ToastUtils.show(Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT))
                e.printStackTrace()
            }
        }
        // This runs on both branches. The report goes out, the dialog closes, and grade-done is
        // set true locally whatever the server later answers.
        gradeResp()
        dismiss()
        LoginGuard.setGradeDone(true)
    }
}
