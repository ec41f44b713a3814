/*
 * On click, logs a download-button event with the activity's log params, then starts the download
 * of the activity's feed data.
 */
package imageviewer

import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PureImageDownloadClickListener(private val activity: PureImageViewerActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackClick("DOWNLOAD_BUTTON", "2449429", activity.logParams)
        activity.startDownload(activity, activity.feedData)
    }
}
