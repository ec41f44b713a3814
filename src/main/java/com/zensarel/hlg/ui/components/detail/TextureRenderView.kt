/*
 * A TextureView for video that passes all sizing to a RenderHelper created in every constructor.
 * The size, dimension and aspect setters forward their values to the helper and request a new
 * layout. onMeasure asks the helper to measure and then takes its width and height. The !! calls
 * require renderer to stay non-null after construction.
 */
package com.zensarel.hlg.ui.components.detail

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import app.core.main.render.RenderHelper
import app.ui.detail.gestures.ConstantsHolder
import app.reporting.util.Logger

class TextureRenderView : TextureView, ConstantsHolder {
    var renderer: RenderHelper? = null

    constructor(context: Context) : super(context) {
        initRenderer()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initRenderer()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initRenderer()
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        initRenderer()
    }
    fun initRenderer() {
        renderer = RenderHelper(this)
    }
    override fun setVideoRotation(degree: Int) {
        // Rotation is never applied; the call only logs a warning.
        Logger.warn("SurfaceView doesn't support rotation ($degree)!\n")
    }
    fun setVideoSize(width: Int, height: Int) {
        // Zero or negative sizes are ignored and cause no relayout.
        if (width > 0 && height > 0) {
            renderer!!.setVideoSize(width, height)
            requestLayout()
        }
    }
    override fun setVideoDimensions(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            renderer!!.setVideoDimensions(videoWidth, videoHeight)
            requestLayout()
        }
    }
    override fun setAspectRatio(aspectRatio: Int) {
        // The aspect value is passed on without checks.
        renderer!!.setAspectRatio(aspectRatio)
        requestLayout()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        renderer!!.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(renderer!!.measuredWidth(), renderer!!.measuredHeight())
    }
    /**
     * Gives ConstantsHolder callers this view itself.
     */
    override fun getView(): View {
        return this
    }
}
