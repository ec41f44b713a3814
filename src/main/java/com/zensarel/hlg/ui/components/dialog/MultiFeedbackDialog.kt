/*
 * Displays a full-screen overlay with a feedback panel whose location and pointer triangle come
 * from the position map. onCreate inflates the layout, stretches the window to match the screen,
 * fades the background in and then calls initView. initView places the container, shows at most
 * one of four triangles, and attaches a listener built from this dialog to each of three option
 * rows and to the background. Every call to dismiss invokes cancel before the window closes.
 */
package com.zensarel.hlg.ui.components.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import app.download.dialog.MultiFeedbackClickListener
import app.download.dialog.MultiFeedbackDismissListener
import app.download.dialog.MultiFeedbackHighlightListener
import app.download.dialog.MultiFeedbackLongPressListener

/**
 * position is read only for the keys resX, resY and trianglePosition.
 */
class MultiFeedbackDialog(
    context: Context,
    var feed: Feed,
    var removeFeed: (() -> Unit) = {},
    var cancel: (() -> Unit) = {},
    var position: HashMap<String, Float>
) :
    Dialog(context, R.style.ItemDialogWindow) {

    override fun dismiss() {
        try {
            // cancel runs before the window closes, so it fires on every dismiss call, whatever
            // triggers it.
            cancel()
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    private fun initView() {
        // A missing resX or resY places the container at 0 on that axis; for example, {resX=120f}
        // with no resY puts it at x=120, y=0.
        if (position["resX"] == null) {
            findViewById<ConstraintLayout>(R.id.container).x = 0f
        } else {
            findViewById<ConstraintLayout>(R.id.container).x = position["resX"]!!
        }
        if (position["resY"] == null) {
            findViewById<ConstraintLayout>(R.id.container).y = 0f
        } else {
            findViewById<ConstraintLayout>(R.id.container).y = position["resY"]!!
        }

        //判断三角形展示的位置
        val trianglePosition = position["trianglePosition"]
        // Values 1 to 4 pick the left-up, right-up, right-down and left-down triangle; any other
        // value or a missing key leaves every triangle's visibility unchanged.
        if (trianglePosition == 1f) {
            findViewById<AppCompatImageView>(R.id.left_up_triangle).visibility = View.VISIBLE
        } else if (trianglePosition == 2f) {
            findViewById<AppCompatImageView>(R.id.right_up_triangle).visibility = View.VISIBLE
        } else if (trianglePosition == 3f) {
            findViewById<AppCompatImageView>(R.id.right_down_triangle).visibility = View.VISIBLE
        } else if (trianglePosition == 4f) {
            findViewById<AppCompatImageView>(R.id.left_down_triangle).visibility = View.VISIBLE
        }
        //不感兴趣的作品
        findViewById<LinearLayoutCompat>(R.id.un_interest_work).setOnClickListener(
            MultiFeedbackHighlightListener(this)
        )
        //不感兴趣的作者
        findViewById<LinearLayoutCompat>(R.id.un_interest_author).setOnClickListener(
            MultiFeedbackClickListener(this)
        )
        //反馈
        findViewById<LinearLayoutCompat>(R.id.feedback_btn).setOnClickListener(
            MultiFeedbackLongPressListener(this)
        )
        //点击背景
        findViewById<LinearLayoutCompat>(R.id.dialog_bg).setOnClickListener(
            MultiFeedbackDismissListener(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_multi_feedback)
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = layoutParams
        }
        // Fades dialog_bg's alpha from 0 to 1 over 300 ms; the animation starts before initView
        // positions the panel and attaches the listeners.
        val animator = ObjectAnimator.ofFloat(
            findViewById<LinearLayoutCompat>(R.id.dialog_bg),
            "Alpha",
            0f,
            1f
        )
        animator.duration = 300
        animator.start()
        initView()
    }
}
