/*
 * Handles taps on the download button: logs a click event with the activity's log parameters, then
 * starts downloading the activity's current feed data.
 */
package app.detail.pureimage

import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class DownloadClickListener(private val activity: PureImageViewerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        EventTracker.trackClick("DOWNLOAD_BUTTON", "2449429", activity.logParams)
        activity.startDownload(activity, activity.feedData)
    }
}
