/*
 * Shows a guide overlay lined up with the add button after a delay. show runs in a main-thread
 * coroutine: after 500 ms it makes the view visible and places the guide container, and after
 * another 1000 ms it replaces the background listener set in init. hide runs a 200 ms fade from 1
 * to 0, and its updates and end go to listener objects that also receive the end hook.
 */
package com.zensarel.hlg.ui.publish

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zensarel.hlg.R
import app.media.DisplayUtils
import app.publish.flow.GuideAlphaUpdateListener
import app.publish.flow.GuideAnimatorListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PublishGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
    lateinit var addClick: () -> Unit

    init {
        inflate(context, 2131492994, this)
        findViewById<FrameLayout>(R.id.clickBg).setOnClickListener(
            GuideClickBgListener
        )
    }

    fun show(addButton: View) {
        MainScope().launch {
            delay(500)
            visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.guideContainer).visibility = View.VISIBLE
            val outRect = Rect()
            addButton.getGlobalVisibleRect(outRect)
            // getGlobalVisibleRect gives window coordinates, so the status bar height is
            // subtracted. A button top of 1800 px with a 60 px status bar puts the container at y
            // = 1740.
            findViewById<RelativeLayout>(R.id.guideContainer).y =
                (outRect.top - DisplayUtils.getStatusBarHeight(context)).toFloat()
            // Until this second delay ends, taps on the background still go to
            // GuideClickBgListener from init.
            delay(1000)
            findViewById<View>(R.id.addButton).setOnClickListener(
                AddButtonClickListener(this@PublishGuideView)
            )
            findViewById<FrameLayout>(R.id.clickBg).setOnClickListener(
                GuideClickListener(this@PublishGuideView)
            )
        }
    }

    fun hide(endHook: () -> Unit = {}) {
        val animator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(
                GuideAlphaUpdateListener(
                    this@PublishGuideView,
                    endHook
                )
            )
            addListener(
                GuideAnimatorListener(
                    this@PublishGuideView,
                    endHook
                )
            )
        }
        animator.start()
    }

}
