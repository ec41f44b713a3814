/*
 * Draws the delete target that appears while a sticker is dragged, centered near the bottom of the
 * visible area. showDeleteButton places it using fractions from getDeleteLocation. On each move,
 * handleTouch checks whether the raw touch lies inside the button's box and animates the button's
 * scale up (with a vibration) or back down. Two flags, each set only while its animation runs,
 * keep a running animation from being restarted by the stream of move events.
 */
package com.zensarel.hlg.ui.components.publish.sticker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart

import app.base.ChargeManager

import com.zensarel.hlg.R

import common.util.display.DensityUtils

class StickerMenuLayout : FrameLayout {
    /**
     * True only while the shrink animation runs; it blocks another shrink from starting.
     */
    var hideLocked = false
    /**
     * True only while the enlarge animation runs; it blocks repeated enlarges and vibrations.
     */
    private var deleteDisabled = false
    val deleteButton by lazy {
        AppCompatImageView(context).apply {
            setImageResource(R.drawable.publish_ic_delete)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Stays hidden until the first drag calls showDeleteButton.
            visibility = View.INVISIBLE
        }
    }
    private val enlargedScale = 1.2f
    private val normalScale = 1f
    var editable = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(deleteButton)
    }


    private fun getDeleteLocation(): FloatArray {
        val visibleRect = Point()
        val rect = Rect()
        this.getGlobalVisibleRect(rect, visibleRect)
        // Centers the button horizontally and places its bottom DensityUtils.dpToPx(context, 20) above the
        // bottom of the visible area.
        val x = 0.5f - deleteButton.width.toFloat() / width / 2f
        // The position is measured from the visible rect's top and converted to a fraction of this
        // view's height, which showDeleteButton multiplies back into pixels.
        val y =
            (-visibleRect.y + rect.top + rect.height() - DensityUtils.dpToPx(context, 20) - deleteButton.height).toFloat() / height
        return floatArrayOf(
            x,
            y
        )
    }


    /**
     * hide delete button
     */
    fun hideDeleteButton() {
        deleteButton.visibility = View.INVISIBLE
    }

    /**
     * show delete button
     */
    fun showDeleteButton() {
        // Move events call this repeatedly, so the position is computed only on the first call
        // after the button was hidden.
        if (deleteButton.visibility == View.VISIBLE) return
        val visibleRect = Point()
        val rect = Rect()
        this.getGlobalVisibleRect(rect, visibleRect)
        val point = getDeleteLocation()
        deleteButton.clearAnimation()
        deleteButton.x = point[0] * width
        deleteButton.y = point[1] * height
        // A pivot at the center makes the enlarge and shrink animations grow and shrink around the
        // button's middle.
        deleteButton.pivotX = deleteButton.width / 2f
        deleteButton.pivotY = deleteButton.height / 2f
        deleteButton.visibility = View.VISIBLE
    }


    fun isTouchingDelete(event: MotionEvent): Boolean {
        val visibleRect = Point()
        val rect = Rect()
        this.getGlobalVisibleRect(rect, visibleRect)

        // Subtracting the visible offset brings raw screen coordinates into this view's frame, the
        // same frame as the button's x and y.
        val eventRawX = event.rawX + (-visibleRect.x)
        val eventRawY = event.rawY + (-visibleRect.y)
        // Despite the names, this checks the horizontal range and the next check the vertical
        // range; both must hold.
        val onDeleteLeft = eventRawX in deleteButton.x..(deleteButton.x + deleteButton.width)
        val onDeleteRight =
            eventRawY in deleteButton.y..(deleteButton.y + deleteButton.height)

        return onDeleteLeft && onDeleteRight
    }

    fun handleTouch(event: MotionEvent) {
        if (isTouchingDelete(event)) {
            // The scale check means the vibration fires once on entering the button, not on every
            // move inside it.
            if (!deleteDisabled && deleteButton.scaleX != enlargedScale) {
                ChargeManager.vibrate(context)
                animateEnlarge()
            }
        } else {
            if (!hideLocked && deleteButton.scaleX != normalScale)
                animateShrink()
        }
    }

    private fun animateEnlarge() {
        // Each animation starts from the current scale, so reversing partway through continues
        // without a jump.
        val animator = ValueAnimator.ofFloat(deleteButton.scaleX, enlargedScale)
        animator.duration = 200L
        animator.doOnStart { deleteDisabled = true }
        animator.doOnEnd { deleteDisabled = false }
        animator.addUpdateListener {
            val scale = it.animatedValue as Float
            deleteButton.scaleX = scale
            deleteButton.scaleY = scale
        }
        animator.start()
    }

    private fun animateShrink() {
        val animator = ValueAnimator.ofFloat(deleteButton.scaleX, normalScale)
        animator.duration = 200L
        animator.doOnStart { hideLocked = true }
        animator.doOnEnd { hideLocked = false }
        animator.addUpdateListener {
            val scale = it.animatedValue as Float
            deleteButton.scaleX = scale
            deleteButton.scaleY = scale
        }
        animator.start()
    }

}
