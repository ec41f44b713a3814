/*
 * Reacts to device orientation changes for a horizontal video view, but only while system
 * auto-rotate is on and the feed's first item is a landscape video. Near 90 or 270 degrees it
 * marks the view as rotated when its current position matches; near 0 or 180 degrees it asks the
 * view to go back to portrait.
 */
package app.ui.detail.gestures

import android.content.Context
import android.provider.Settings
import android.view.OrientationEventListener
import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.ui.components.detail.HorizontalContentView
import timber.log.Timber

class HorizontalOrientationListener(
    val view: HorizontalContentView,
    context: Context
) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        if (view.context != null && Settings.System.getInt(view.context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1) {

            // Width not greater than height counts as a portrait video and is ignored; the first
            // media item must be a FeedMediaInfo with video info, or the cast or !! throws.
            if ((view.feed!!.mediaInfoList[0] as FeedMediaInfo).videoInfo!!.width <= (view.feed!!.mediaInfoList[0] as FeedMediaInfo).videoInfo!!.height) return // 竖屏视频
            Timber.tag("").d("horizontal listener: onOrientationChanged $orientation")
            run {
                // Each band spans 19 degrees around its axis, for example 81 to 99 around 90.
                if (81 <= orientation && orientation <= 99) {
                    // 横屏正向
                    if (view.currentPosition == 8) {
                        view.hasRotate = true
                        return
                    }
                    // Leaves only the run block; since nothing follows it, the effect is the same
                    // as return.
                    return@run
                }
                // 横屏反向
                if (261 <= orientation && orientation <= 279) {
                    if (view.currentPosition == 0) {
                        view.hasRotate = true
                        return
                    }
                    return
                }
                // The orientation > 0 test rules out exactly 0 and the -1 reported for an unknown
                // orientation; 355 or 5 maps to 1, and 180 maps to 9.
                if (orientation > 0 && (orientation > 350 || orientation < 10)) {
                    // 竖屏正向
                    view.notifyBackToPortrait(1)
                } else if (171 <= orientation && orientation <= 189) {
                    // 竖屏反向
                    view.notifyBackToPortrait(9)
                }
            }
        }
    }
}
