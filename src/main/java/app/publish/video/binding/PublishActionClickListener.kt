/*
 * Starts publishing the video through the activity when its view is clicked.
 */
package app.publish.video.binding

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class PublishActionClickListener(
    private val activity: PublishVideoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.doPublishVideo()
    }
}
