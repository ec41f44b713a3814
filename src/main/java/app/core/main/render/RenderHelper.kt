/*
 * Works out the size of a video render view. Set the video size, sample aspect ratio and mode
 * first, call measure with the parent's specs, then read measuredWidth and measuredHeight. The
 * size starts from the spec defaults. It is reshaped only when the mode isn't match-parent and
 * both video sides are positive.
 */
package app.core.main.render

import android.view.View
import android.view.View.MeasureSpec

/**
 * Measures a video render view so the picture keeps its aspect ratio (corrected by the sample
 * aspect ratio) within the space the parent offers, following the aspect ratio mode.
 * The view is only the owner; rotation is not handled here.
 */
class RenderHelper(@Suppress("UNUSED_PARAMETER") view: View) {
    private var videoWidth = 0
    private var videoHeight = 0
    private var sarNum = 0
    private var sarDen = 0
    private var aspectRatio = AR_ASPECT_FIT_PARENT
    private var measuredW = 0
    private var measuredH = 0

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    /** Sample aspect ratio of the video, as numerator and denominator. */
    fun setVideoDimensions(num: Int, den: Int) {
        sarNum = num
        sarDen = den
    }

    fun setAspectRatio(aspectRatio: Int) {
        this.aspectRatio = aspectRatio
    }

    fun measuredWidth() = measuredW

    fun measuredHeight() = measuredH

    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the video side for
        // UNSPECIFIED.
        var width = View.getDefaultSize(videoWidth, widthMeasureSpec)
        var height = View.getDefaultSize(videoHeight, heightMeasureSpec)
        if (aspectRatio != AR_MATCH_PARENT && videoWidth > 0 && videoHeight > 0) {
            val wMode = MeasureSpec.getMode(widthMeasureSpec)
            val wSize = MeasureSpec.getSize(widthMeasureSpec)
            val hMode = MeasureSpec.getMode(heightMeasureSpec)
            val hSize = MeasureSpec.getSize(heightMeasureSpec)
            if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
                // The display ratio is a fixed 16:9 or 4:3, or the video ratio times the sample
                // aspect ratio. For example, 720x576 with 16:15 gives 1.25 x 1.0667, about 1.333.
                val display = when (aspectRatio) {
                    AR_16_9_FIT_PARENT -> 16f / 9f
                    AR_4_3_FIT_PARENT -> 4f / 3f
                    else -> videoWidth.toFloat() / videoHeight *
                        (if (sarNum > 0 && sarDen > 0) sarNum.toFloat() / sarDen else 1f)
                }
                // A picture wider than the box is limited by width. In a 1080x1920 box, a 16:9
                // picture (1.78 > 0.5625) fits as 1080x607.
                val wider = display > wSize.toFloat() / hSize
                when (aspectRatio) {
                    AR_ASPECT_FIT_PARENT, AR_16_9_FIT_PARENT, AR_4_3_FIT_PARENT ->
                        if (wider) { width = wSize; height = (width / display).toInt() }
                        else { height = hSize; width = (height * display).toInt() }
                    // Fill covers the whole box instead, so the other side runs past it.
                    AR_ASPECT_FILL_PARENT ->
                        if (wider) { height = hSize; width = (height * display).toInt() }
                        else { width = wSize; height = (width / display).toInt() }
                    else ->
                        if (wider) { width = minOf(videoWidth, wSize); height = (width / display).toInt() }
                        else { height = minOf(videoHeight, hSize); width = (height * display).toInt() }
                }
            } else if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
                width = wSize
                height = hSize
                // With both sides fixed, the side that is too long shrinks to keep the video
                // ratio. A 1280x720 video in 1000x1000 gives 1000x562.
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                }
            } else if (wMode == MeasureSpec.EXACTLY) {
                width = wSize
                // With one side fixed, the other side follows the video ratio and is then capped
                // at any AT_MOST limit.
                height = width * videoHeight / videoWidth
                if (hMode == MeasureSpec.AT_MOST && height > hSize) height = hSize
            } else if (hMode == MeasureSpec.EXACTLY) {
                height = hSize
                width = height * videoWidth / videoHeight
                if (wMode == MeasureSpec.AT_MOST && width > wSize) width = wSize
            } else {
                // With neither side fixed, the size starts from the video and scales down to each
                // AT_MOST limit, height first.
                width = videoWidth
                height = videoHeight
                if (hMode == MeasureSpec.AT_MOST && height > hSize) {
                    height = hSize
                    width = height * videoWidth / videoHeight
                }
                if (wMode == MeasureSpec.AT_MOST && width > wSize) {
                    width = wSize
                    height = width * videoHeight / videoWidth
                }
            }
        }
        measuredW = width
        measuredH = height
    }

    private companion object {
        // 2 (wrap content) and unknown modes take the else branches.
        const val AR_ASPECT_FIT_PARENT = 0
        const val AR_ASPECT_FILL_PARENT = 1
        const val AR_MATCH_PARENT = 3
        const val AR_16_9_FIT_PARENT = 4
        const val AR_4_3_FIT_PARENT = 5
    }
}
