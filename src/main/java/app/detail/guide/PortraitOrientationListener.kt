/*
 * Watches device orientation, but acts only when system auto-rotate is on, the fragment is resumed
 * and the video is tall. It then asks the fragment to rotate at sideways angles, or re-enables
 * auto orientation near upright or upside down.
 */
package app.detail.guide

import android.content.Context
import android.provider.Settings
import android.view.OrientationEventListener
import timber.log.Timber
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class PortraitOrientationListener(
    private val fragment: VideoDetailFragment,
    context: Context
) : OrientationEventListener(context) {

    override fun onOrientationChanged(i: Int) {
        // Returns when the fragment has no context, as happens when it is not attached.
        val contentResolver = fragment.context?.contentResolver ?: return
        val status = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION)

        // 仅在允许自动旋转且界面可见且为高视频时才触发
        if (status != 1 || !fragment.isResumed || !fragment.isTallVideo()) return

        Timber.tag("").d("portraitMode listener: onOrientationChanged $i")

        // The bands do not overlap, so at most one branch runs. 90 calls tryAutoRotate(8), 270
        // calls tryAutoRotate(0), and 355, 5 or 180 set autoOrientationEnabled. 0 or -1 fail i > 0
        // and do nothing.
        when {
            i in 81..99 -> fragment.tryAutoRotate(8)
            i in 261..279 -> fragment.tryAutoRotate(0)
            i > 0 && (i > 350 || i < 10) -> fragment.autoOrientationEnabled = true
            i in 171..189 -> fragment.autoOrientationEnabled = true
        }
    }
}
