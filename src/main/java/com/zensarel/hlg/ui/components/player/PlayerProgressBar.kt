/*
 * A seek bar with two visual states, 1 for normal and 2 for overlay, which reports progress to
 * callers and animates its height and thumb scale while the user drags in overlay state. The
 * dragging flag is shared between the touch listener and setProgress, so external progress updates
 * are ignored during a drag. A touch that begins in normal state is not used for seeking and
 * instead fires requestToOperate. Visibility is recomputed whenever state, max or loading changes.
 */
package com.zensarel.hlg.ui.components.player

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.zensarel.hlg.R
import common.util.display.DensityUtils
import app.player.feed.listeners.ThumbAnimationListener

class PlayerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     *
     * 2：浮层状态
     *
     * 1：正常状态
     *
     */
    var state = 1
        set(value) {
            // Normal state reapplies 11.5dp top and 32dp bottom padding and the normal thumb, and
            // requires the view to already carry MarginLayoutParams.
            if (value == 1) {
                field = 1
                this.layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                    setPadding(0, DensityUtils.dpToPxFloat(this.context, 11.5f), 0, DensityUtils.dpToPxFloat(this.context, 32f))
                }
                this.thumb = context.getDrawable(R.drawable.player_progress_normal_thumb)
            } else if (value == 2) {
                // During a drag, the layout and thumb are left alone, but the state still becomes
                // 2.
                if (!this.dragging) {
                    // Overlay state requires FrameLayout params and applies 12dp side margins,
                    // 21dp vertical padding and the overlay thumb.
                    this.layoutParams = (layoutParams as FrameLayout.LayoutParams).also {
                        it.setMargins(DensityUtils.dpToPxFloat(this.context, 12f), 0, DensityUtils.dpToPxFloat(this.context, 12f), 0)
                        setPadding(0, normalSize, 0, normalSize)
                    }
                    this.thumb = context.getDrawable(R.drawable.player_progress_thumb)

                }
                field = 2
            }
            updateVisibility()
        }

    /**
     * Thumb scale runs between defaultScale (10) and activeScale (14), and each new thumb
     * animation starts from its current value.
     */
    var scale = defaultScale

    private var valueAnimator: ValueAnimator? = null

    private var animatorSet: AnimatorSet? = null

    /**
     * 正在拖动中
     */
    var dragging: Boolean = false

    private var cachedProgress: Int? = null

    private var lastProgress = 0

    private var tracking = false

    /**
     * Invoked from onProgressChanged with the seek bar's fromUser flag, and again from setProgress
     * with false.
     */
    var progressCallback: ((progress: Int, fromUser: Boolean) -> Unit)? = null

    /**
     * Invoked once when a drag ends, with the final progress (0 if the seek bar is null) and
     * fromUser always true.
     */
    var dragReleaseCallback: ((progress: Int, fromUser: Boolean) -> Unit)? = null

    /**
     * Starts as true, so the bar stays GONE until loading is cleared.
     */
    var loading = true
        set(value) {
            field = value
            this.updateVisibility()
        }

    /**
     * 是否显示底部进度条
     */
    private fun updateVisibility() {
        // The bar shows only when loading is false and either the state is overlay or max exceeds
        // 30000; for example, state 1 with max 20000 is GONE, while max 60000 is VISIBLE.
        this.visibility = if ((state != 1 || this.max > 30000) && !loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    /**
     * Set when a touch starts in normal state, so the following MOVE and UP events are consumed
     * rather than seeking.
     */
    var beginInNormal = false
    var requestToOperate :(()-> Unit) ? = null

    /**
     * normalSize (21dp) is both the overlay vertical padding and the height target when a drag
     * ends, and activeSize (20dp) is the target when a drag starts.
     */
    private val normalSize = DensityUtils.dpToPx(this.context, 21)
    private val activeSize = DensityUtils.dpToPx(this.context, 20)

    init {
        this.thumb = context.getDrawable(R.color.progress_thumb_default)
        this.progressDrawable = context.getDrawable(R.drawable.player_progress_seekbar)
        this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@PlayerProgressBar.progressCallback?.invoke(progress, fromUser)
            }

            // Only the overlay state animates, and any running set is cancelled first so that two
            // animations never drive the same values.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                this@PlayerProgressBar.tracking = true
                if (this@PlayerProgressBar.state == 2) {
                    this@PlayerProgressBar.animatorSet?.cancel()

                    this@PlayerProgressBar.animatorSet = createProgressAnimator(
                        true, this@PlayerProgressBar.height,
                        this@PlayerProgressBar.scale // the thumb size the last animation left (ThumbAnimationListener stores it)
                    )

                    this@PlayerProgressBar.animatorSet?.start()
                }
                // From here until the drag stops, setProgress drops incoming values.
                this@PlayerProgressBar.dragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                this@PlayerProgressBar.tracking = false
                if (this@PlayerProgressBar.state == 2) {
                    this@PlayerProgressBar.animatorSet?.cancel()

                    this@PlayerProgressBar.animatorSet = createProgressAnimator(
                        false, this@PlayerProgressBar.height,
                        this@PlayerProgressBar.scale // the thumb size the last animation left (ThumbAnimationListener stores it)
                    )

                    this@PlayerProgressBar.animatorSet?.start()
                }
                this@PlayerProgressBar.dragging = false
                this@PlayerProgressBar.dragReleaseCallback?.invoke(
                    seekBar?.progress ?: 0,
                    true
                )
            }
        })
    }

    /**
     * Builds two 150 ms animators played together: an int from fromSize to activeSize or
     * normalSize, and a float from fromScale to 14 or 10, each fed to its own update listener.
     */
    private fun createProgressAnimator(toActive: Boolean, fromSize: Int, fromScale: Float): AnimatorSet? {
        // 高度插值器
        val va = ValueAnimator.ofInt(fromSize, if (toActive) {
            activeSize } else {
            normalSize})
        va.duration = 150L
        va.addUpdateListener(ProgressAnimatorUpdateListener(this))
        // 水滴宽度插值器
        val av = ValueAnimator.ofFloat(fromScale, if (toActive) {
            PlayerProgressBar.activeScale } else {
            PlayerProgressBar.defaultScale
        })
        av.duration = 150L
        av.animatedValue as Float
        av.addUpdateListener(ThumbAnimationListener(this))
        return AnimatorSet().also {
            it.playTogether(va, av)
        }
    }

    /**
     * On DOWN, the parent is told not to intercept, and in normal state requestToOperate fires;
     * DOWN still reaches the SeekBar, but MOVE and UP are swallowed while beginInNormal is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                if (this.state == 1) {
                    requestToOperate?.invoke()
                    beginInNormal = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (beginInNormal) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (beginInNormal) {
                    beginInNormal = false
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Visibility is recomputed here because the 30000 threshold depends on max.
     */
    override fun setMax(max: Int) {
        super.setMax(max)
        this.updateVisibility()
    }

    /**
     * Values arriving during a drag are discarded, not queued, so the bar shows the user's
     * position until release.
     */
    override fun setProgress(progress: Int) {
        if (!this.dragging) {
            super.setProgress(progress)
            this.progressCallback?.invoke(progress, false)
        }
    }

    companion object {

        private const val activeScale = 14f

        private const val defaultScale = 10f
    }
}
