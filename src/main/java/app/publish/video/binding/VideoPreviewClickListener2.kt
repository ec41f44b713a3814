/*
 * Previews a video path by loading it, along with the activity's session and creation ids, into
 * the activity-scoped PublishVideoViewModel. It then shows the viewer fragment under the same tag
 * that the item listener uses.
 */
package app.publish.video.binding

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

internal class VideoPreviewClickListener2(
    private val activity: PublishVideoActivity,
    private val videoPath: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewModelProvider(activity).get(PublishVideoViewModel::class.java).run {
            this.videoPath = this@VideoPreviewClickListener2.videoPath
            this.sessionId = activity.sessionId
            this.creationId = activity.creationId
            val _pub = activity.craft
            // Taken from the loaded craft's id, or 0 when no craft is loaded.
            this.startTime = _pub?.id ?: 0L
        }
        PublishVideoViewFragment().show(
            activity.supportFragmentManager,
            "/app/publishVideo/videoView/player"
        )
    }
}
