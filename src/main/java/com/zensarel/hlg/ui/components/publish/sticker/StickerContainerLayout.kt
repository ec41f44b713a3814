/*
 * Hosts draggable stickers and places each one at a stored position that is a fraction of this
 * view's own size. addSticker hides a new sticker, hooks a touch handler onto it and shows it
 * after the first global layout pass in which this view has a width, centering it when it has no
 * position yet. While a sticker is dragged, the handler turns raw screen coordinates into
 * fractions, stores them on the sticker and calls requestLayout so onLayout moves it. On
 * finger-up, the stickerDelete and stickerFinish callbacks run in that order, and the owner
 * decides whether to call deleteSticker.
 */
package com.zensarel.hlg.ui.components.publish.sticker

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.children

import app.feed.report.FeedReporter
import app.event.EventTracker

import com.zensarel.hlg.ui.components.publish.sticker.business.TagStickerView

class StickerContainerLayout : ViewGroup {
    /**
     * Called on every single-pointer move after the sticker's position has been updated, and
     * before requestLayout.
     */
    var stickerMove: ((MotionEvent, StickerView) -> Unit)? = null
    var stickerDelete: ((MotionEvent, StickerView) -> Unit)? = null
    var stickerFinish: ((StickerView) -> Unit)? = null
    /**
     * Setting this installs a click listener that passes anchorPoint, the last raw touch position
     * recorded by the touch listener below.
     */
    var containerClick: ((Point) -> Unit)? = null
        set(value) {
            field = value
            setOnClickListener {
                containerClick?.invoke(anchorPoint)
            }
        }

    private val anchorPoint = Point()
    /**
     * Sent as task_id with the tag-delete tracking event.
     */
    var creationId = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // remember where the container was touched so a click can report it
        setOnTouchListener { _, event ->
            anchorPoint.set(event.rawX.toInt(), event.rawY.toInt())
            // Returning false leaves the event unconsumed, so the click listener still fires once
            // the anchor is recorded.
            false
        }
        if (containerClick != null) {
            setOnClickListener {
                containerClick?.invoke(anchorPoint)
            }
        }
    }

    /**
     * Each sticker gets its own listener; touches are ignored while the sticker is not editable.
     */
    private fun setStickerTouch(stickerView: StickerView) {
        stickerView.setOnTouchListener { v, event ->
            if (!stickerView.editable) return@setOnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    // Stops ancestors from intercepting the drag that follows.
                    stickerView.parent?.requestDisallowInterceptTouchEvent(true)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    v.isPressed = false
                    // Delete runs before finish, so the owner can remove the sticker before the
                    // finish callback sees it.
                    stickerDelete?.invoke(event, stickerView)
                    stickerFinish?.invoke(stickerView)
                    true
                }
                else -> {
                    // With more than one pointer the event is not consumed and the sticker stays
                    // where it is.
                    if (event.pointerCount == 1) {
                        val position = toNormalizedPoint(Point(event.rawX.toInt(), event.rawY.toInt()))
                        // The initial click offsets are subtracted, so the sticker's stored
                        // origin, not the finger, lands on the touch point.
                        stickerView.currentX = position[0] - stickerView.initClickOffsetX
                        stickerView.currentY = position[1] - stickerView.initClickOffsetY
                        stickerMove?.invoke(event, stickerView)
                        requestLayout()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    /**
     * Passed to every StickerView child already added; addSticker copies it to later ones.
     */
    var editable = false
        set(value) {
            field = value
            children.forEach {
                if (it is StickerView) {
                    it.editable = value
                }
            }
        }


    /**
     * TagStickerViews report a tracking event with their data before they are removed; other
     * stickers are simply removed.
     */
    fun deleteSticker(stickerView: StickerView) {
        if (stickerView is TagStickerView) {
            val eventName = "TAG_DELETE"
            val scenario = "2130008"
            EventTracker.trackClick(
                eventName,
                scenario,
                bundleOf(
                    "task_id" to creationId,
                    "tag_type" to FeedReporter.toTargetTypeName(stickerView.data?.type),
                    "tag_name" to stickerView.data?.name,
                )
            )
        }
        removeView(stickerView)
    }

    /**
     * Left and top come from the stored fractions, for example currentX 0.25 with width 800 gives
     * left 200, and the sticker keeps its own measured size. Image views are pinned to the
     * top-left corner.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        this.children.forEach {
            if (it is StickerView) {
                it.layout(
                    (it.currentX * measuredWidth).toInt(),
                    (it.currentY * measuredHeight).toInt(),
                    (it.currentX * measuredWidth).toInt() + it.measuredWidth,
                    (it.currentY * measuredHeight + it.measuredHeight).toInt()
                )

            }
            if (it is AppCompatImageView) {
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            }
        }
    }

    /**
     * AT_MOST takes the offered size and UNSPECIFIED falls back to the suggested minimum, via
     * getDefaultSize. Children are measured with the parent's specs unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST,
            MeasureSpec.UNSPECIFIED -> getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> 0
        }
        val width = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST,
            MeasureSpec.UNSPECIFIED -> getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            else -> 0
        }
        setMeasuredDimension(width, height)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The global layout listener is registered before addView, so the sticker stays invisible
     * until a layout pass in which the container has a width.
     */
    fun addSticker(
        stickerView: StickerView,
        fin: () -> Unit = {},
    ) {
        stickerView.editable = editable
        setStickerTouch(stickerView)
        showStickerAfterLayout(stickerView, fin)
        addView(stickerView)
    }


    /**
     * Maps a raw screen point to fractions of this view's width and height. For example, with
     * rect.left 100 and width 1000, raw x 600 gives 0.5. In y, rect.top cancels out, so y is the
     * raw y minus the visible offset, divided by height.
     */
    fun toNormalizedPoint(event: Point): FloatArray {
        val visibleRect = Point()
        val rect = Rect()
        this.getGlobalVisibleRect(rect, visibleRect)
        val y = (-visibleRect.y + rect.top + event.y - rect.top).toFloat() / height
        val x = (event.x - rect.left.toFloat()) / width
        return floatArrayOf(x, y)
    }

    private fun showStickerAfterLayout(view: StickerView, fin: () -> Unit) {
        view.visibility = View.INVISIBLE
        // Both coordinates at -1 mark a sticker with no position yet, so it is centered on first
        // layout.
        if (view.currentX == -1f && view.currentY == -1f) {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes that run while the container is still zero-width are skipped
                    // and the listener stays registered for the next pass.
                    if (measuredWidth > 0) {
                        val offsetPair = getStickerCenterRatio(view)
                        view.currentX = offsetPair[0]
                        view.currentY = offsetPair[1]
                        view.visibility = View.VISIBLE
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        requestLayout()
                        fin()
                    }
                }
            })
        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0) {
                        requestLayout()
                        view.visibility = View.VISIBLE
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        fin()
                    }
                }
            })
        }
    }

    /**
     * Returns the left and top fractions that center the sticker in the visible area. For example,
     * width 1000 and sticker width 200 give x = 0.5 - 0.1 = 0.4, so left 400. The y value takes
     * the middle of the visible rect, minus half the sticker's height, relative to this view's
     * top.
     */
    fun getStickerCenterRatio(stickerView: StickerView): FloatArray {
        val visibleRect = Point()
        val rect = Rect()
        this.getGlobalVisibleRect(rect, visibleRect)
        val y =
            (-visibleRect.y + rect.top + rect.height() / 2f - stickerView.height / 2f) / height
        val x =
            0.5f - stickerView.width.toFloat() / width / 2f
        return floatArrayOf(x, y)
    }

}
