/*
 * Shows an image with its zoom, pan and drag-to-close transforms applied on the canvas in onDraw,
 * not through the image matrix. onTouchEvent first feeds a GestureDetector (double taps go to
 * DragPhotoGestureListener) and a ScaleGestureDetector. It then handles one-finger moves: it pans
 * while zoomed, and otherwise turns a mostly downward move into a drag stored in offsetX and
 * offsetY. One value, progress(), comes from the drag offset times animatedValue. It sets both the
 * backdrop alpha and the shrink of the photo.
 */
package com.zensarel.hlg.ui.components.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import app.ui.detail.gestures.DragPhotoAnimatorListener
import app.ui.detail.gestures.DragPhotoAnimatorUpdateListener
import app.ui.detail.gestures.DragPhotoGestureListener
import kotlin.math.abs

/**
 * Full-screen photo: pinch or double tap to zoom, pan when zoomed, drag down to close. A drag
 * past a sixth of the height calls the [ExitListener]; a shorter one springs back. While dragging
 * the backdrop fades and the [ScaleListener] gets the progress (1 = not dragged).
 */
class DragPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    interface ExitListener {
        fun onExit(view: DragPhotoView, translateX: Float, translateY: Float, w: Float, h: Float)
    }

    interface TapListener {
        fun onTap(view: DragPhotoView)
    }

    interface ScaleListener {
        fun onScaleChange(progress: Float)
    }

    var exitListener: ExitListener? = null
    var tapListener: TapListener? = null
    var scaleListener: ScaleListener? = null
    val minimumScale = 1f
    val maximumScale = 3f
    var scale = 1f
        private set
    var offsetX = 0f
    var offsetY = 0f
    var isAnimating = false
    /**
     * Set on each touch down; cleared by a pinch or by a move beyond the touch slop.
     */
    var tapPending = false
    /** Share of the drag offset still drawn: 1 while dragging, animated to 0 on spring-back. */
    var animatedValue = 1f
    private var panX = 0f
    private var panY = 0f
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false
    /**
     * Moves within this many pixels of the down point still count as a tap and do not start a
     * drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val gestures = GestureDetector(context, GestureDetector.SimpleOnGestureListener()).apply {
        setOnDoubleTapListener(DragPhotoGestureListener(this@DragPhotoView))
    }
    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            applyScale(scale * detector.scaleFactor)
            tapPending = false
            return true
        }
    })

    fun setOnExitListener(listener: ExitListener?) { exitListener = listener }
    fun setOnTapListener(listener: TapListener?) { tapListener = listener }
    fun setOnScaleListener(listener: ScaleListener?) { scaleListener = listener }

    fun setScale(scale: Float, animate: Boolean) {
        // Clamped here as well as in applyScale so the animation runs towards a reachable value.
        val target = scale.coerceIn(minimumScale, maximumScale)
        if (!animate) return applyScale(target)
        ValueAnimator.ofFloat(this.scale, target).apply {
            duration = 200
            // Each frame goes through applyScale, so the pan stays clamped while zooming out.
            addUpdateListener { applyScale(it.animatedValue as Float) }
            start()
        }
    }

    private fun applyScale(s: Float) {
        // The pinch passes the raw product scale * scaleFactor, so the clamp to 1..3 happens here.
        scale = s.coerceIn(minimumScale, maximumScale)
        clampPan()
        invalidate()
    }

    private fun clampPan() {
        // Scaled about the centre, the image overhangs each side by half its extra size. At width
        // 1000 and scale 2, the pan limit is ±500 px. At scale 1 the limit is 0, so zooming out
        // recentres the photo.
        val mx = (scale - 1f) * width / 2f
        val my = (scale - 1f) * height / 2f
        panX = panX.coerceIn(-mx, mx)
        panY = panY.coerceIn(-my, my)
    }

    /** 1 when not dragged, falling towards 0 as the photo is pulled down. */
    private fun progress(): Float =
        if (height == 0) 1f else 1f - (abs(offsetY * animatedValue) / (height / 2f)).coerceIn(0f, 1f)

    override fun onDraw(canvas: Canvas) {
        val p = progress()
        // The backdrop fades with the drag; a progress of 0.5 gives alpha 127.
        canvas.drawColor(Color.argb((255 * p).toInt(), 0, 0, 0))
        // The photo shrinks to half size at most; a progress of 0.5 draws it at 0.75 of its zoom.
        val dragScale = 0.5f + 0.5f * p
        canvas.save()
        // Translate first, then scale about the centre, so the pan and drag offsets stay in screen
        // pixels. save and restore keep both off later drawing.
        canvas.translate(panX + offsetX * animatedValue, panY + offsetY * animatedValue)
        canvas.scale(scale * dragScale, scale * dragScale, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touches are consumed and ignored while isAnimating is set.
        if (isAnimating) return true
        gestures.onTouchEvent(event)
        pinch.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y
                tapPending = true
                // While zoomed, the parent must not take the gesture, so a pan is not read as a
                // page swipe.
                if (scale > 1f) parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Only single-finger moves outside a pinch pan or drag.
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && !pinch.isInProgress) {
                val dx = event.x - downX
                val dy = event.y - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) tapPending = false
                if (scale > 1f) {
                    // Panning uses the step since the last event, while the drag uses the total
                    // distance since touch down.
                    panX += event.x - lastX; panY += event.y - lastY
                    clampPan(); invalidate()
                } else if (dragging || (dy > touchSlop && dy > abs(dx))) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    // animatedValue is reset to 1 so the full offset is drawn even if a
                    // spring-back left it lower.
                    offsetX = dx; offsetY = dy; animatedValue = 1f
                    scaleListener?.onScaleChange(progress())
                    invalidate()
                }
                lastX = event.x; lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // With a height of 1200, the drag must end more than 200 px down to exit.
                    // Upward offsets never exit.
                    if (offsetY > height / 6f) {
                        exitListener?.onExit(this, offsetX, offsetY, width.toFloat(), height.toFloat())
                    } else {
                        springBack()
                    }
                }
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }

    private fun springBack() {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Once the spring-back ends, the offsets are cleared and animatedValue is
                    // restored, so the next drag starts from rest.
                    offsetX = 0f; offsetY = 0f; this@DragPhotoView.animatedValue = 1f
                    scaleListener?.onScaleChange(1f)
                    invalidate()
                }
            })
            addListener(DragPhotoAnimatorListener(this@DragPhotoView))
            addUpdateListener(DragPhotoAnimatorUpdateListener(this@DragPhotoView))
            start()
        }
    }
}
