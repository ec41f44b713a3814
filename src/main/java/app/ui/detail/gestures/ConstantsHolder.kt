package app.ui.detail.gestures

import android.view.View

/** A view a video renders into, sized from the video's size, sample aspect ratio and aspect ratio mode. */
interface ConstantsHolder {
    fun setVideoRotation(degree: Int)
    fun setVideoDimensions(videoWidth: Int, videoHeight: Int)
    fun setAspectRatio(aspectRatio: Int)
    fun getView(): View

    companion object
}
