/*
 * Plays a one-shot start or cancel Lottie animation from an assets file, or shows a static
 * drawable in its place. setAnimationResources or setStartRes supply names and drawables before
 * any play call. isPlaying is set when playback starts and makes every play call return early;
 * cancelPlayback clears it, and each attached listener receives this view.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import app.shared.feed.ui.components.support.CancelAnimationListener
import app.shared.feed.ui.components.support.StartAnimationListener
import app.shared.feed.ui.components.support.StartWithDirectionListener

import com.airbnb.lottie.LottieAnimationView

class FeedActionLottieImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LottieAnimationView(context, attrs, defStyleAttr) {

    private var startAnimationName: String? = null
    private var cancelAnimationName: String? = null
    var startDrawable: Drawable? = null
    var cancelDrawable: Drawable? = null
    /**
     * Only cancelPlayback clears this within the class.
     */
    var isPlaying = false

    fun isAnimationPlaying(): Boolean = isPlaying

    /**
     * Replaces only the start animation name; the drawables and cancel name are kept.
     */
    fun setStartRes(startRes: String?) {
        this.startAnimationName = startRes
    }

    /**
     * Pauses a running animation on its last frame; it does nothing when not playing.
     */
    fun cancelPlayback() {
        if (!isPlaying) return
        pauseAnimation()
        setFrame(maxFrame.toInt())
        isPlaying = false
    }

    /**
     * A drawable id of 0 means none, and a start drawable is shown at once; Lottie resolves image
     * assets from the images/ folder.
     */
    fun setAnimationResources(startAnimationName: String?, cancelAnimationName: String?, startDrawableId: Int = 0, cancelDrawableId: Int = 0) {
        this.startAnimationName = startAnimationName
        this.cancelAnimationName = cancelAnimationName
        if (startDrawableId != 0) {
            startDrawable = ContextCompat.getDrawable(context, startDrawableId)
            setImageDrawable(startDrawable)
        }
        if (cancelDrawableId != 0) {
            cancelDrawable = ContextCompat.getDrawable(context, cancelDrawableId)
        }
        imageAssetsFolder = "images/"
    }

    /**
     * Plays the start animation once at the given speed, or shows startDrawable when there is no
     * name or shouldPlay is false. A system animator scale of 0 returns before either, so the view
     * is left as it is.
     */
    fun playStartAnimation(shouldPlay: Boolean, focusCancel: Boolean = false, totalDuration: Int = Int.MAX_VALUE, speed: Float = 1f) {
        if (isPlaying) return
        val animationScale = getAnimationScale(context)
        if (animationScale == 0f) return
        if (shouldPlay && !startAnimationName.isNullOrEmpty()) {
            isPlaying = true
            setAnimation(startAnimationName)
            setSpeed(speed)
            repeatCount = 0
            addAnimatorListener(StartAnimationListener(this, focusCancel, totalDuration))
            playAnimation()
        } else {
            setImageDrawable(startDrawable)
        }
    }

    /**
     * Negative speed plays the animation backward; unlike playStartAnimation, there is no fallback
     * drawable and no scale check.
     */
    fun playStartAnimationWithDirection(shouldPlay: Boolean, reversed: Boolean, cancelTime: Int, totalDuration: Int) {
        if (isPlaying) return
        if (shouldPlay && !startAnimationName.isNullOrEmpty()) {
            isPlaying = true
            speed = if (reversed) -1f else 1f
            setAnimation(startAnimationName)
            repeatCount = 0
            addAnimatorListener(StartWithDirectionListener(this, reversed, cancelTime, totalDuration))
            playAnimation()
        }
    }

    /**
     * Plays the cancel animation once, or shows cancelDrawable when there is nothing to play.
     */
    fun playCancelAnimation(shouldPlay: Boolean) {
        if (isPlaying) return
        if (shouldPlay && !cancelAnimationName.isNullOrEmpty()) {
            isPlaying = true
            setAnimation(cancelAnimationName)
            repeatCount = 0
            addAnimatorListener(CancelAnimationListener(this))
            playAnimation()
        } else {
            setImageDrawable(cancelDrawable)
        }
    }

    companion object {
        /**
         * Returns the system animator duration scale, or 1.0 when the setting is absent.
         */
        fun getAnimationScale(context: Context): Float =
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
    }
}
