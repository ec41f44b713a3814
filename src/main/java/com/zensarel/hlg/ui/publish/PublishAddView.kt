/*
 * Builds an overlay with image, text and link entries over a clickable background, and passes each
 * tap to a listener object that is given this view. show makes the overlay visible at zero alpha
 * and hands the rest to a runnable posted on the add button. hide runs a 200 ms fade from 1 to 0
 * through listener objects that also receive the caller's end hook.
 */
package com.zensarel.hlg.ui.publish

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zensarel.hlg.R

class PublishAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and the same
     * holds for addText and addLink.
     */
    lateinit var addImage: () -> Unit
    lateinit var addText: () -> Unit
    lateinit var addLink: () -> Unit

    companion object {}

    init {
        inflate(context, 2131492991, this)
        findViewById<LinearLayout>(R.id.addImageContainer).setOnClickListener(
            AddImageClickListener(
                this
            )
        )
        findViewById<LinearLayout>(R.id.addTextContainer).setOnClickListener(
            AddTextClickListener(
                this
            )
        )
        findViewById<LinearLayout>(R.id.addLinkContainer).setOnClickListener(
            AddLinkClickListener(this)
        )
        findViewById<FrameLayout>(R.id.clickBg).setOnClickListener(
            ClickBgListener(
                this
            )
        )
    }


    fun show(addButton: View, addImageContainerVisibility: Boolean) {
        // Alpha is set to zero before the view becomes visible, so it is not drawn opaque in
        // between.
        alpha = 0F
        visibility = View.VISIBLE
        // Both branches set the state, because a GONE left by an earlier show call would otherwise
        // persist.
        if (!addImageContainerVisibility) {
            findViewById<LinearLayout>(R.id.addImageContainer).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.addImageContainer).visibility = View.VISIBLE
        }
        // Posting to addButton defers the runnable to a later turn of the main thread's queue.
        addButton.post(ShowPostRunnable(this, addButton, addImageContainerVisibility))
    }

    fun hide(endHook: () -> Unit = {}) {
        val propertyValuesHolder: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(
                HideUpdateListener(
                    this@PublishAddView,
                    endHook
                )
            )
            addListener(
                HideAnimatorListener(
                    this@PublishAddView,
                    endHook
                )
            )
        }
        propertyValuesHolder.start()
    }

}
