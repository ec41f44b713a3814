/*
 * Opens the video viewer fragment for a media item. It first copies the item and the activity's
 * publish context into the activity-scoped PublishVideoViewModel, then shows the fragment, so the
 * values are in place before show. ViewModelProvider(activity) returns the same instance for the
 * same activity.
 */
package app.publish.video.binding

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

internal class VideoItemClickListener(
    private val activity: PublishVideoActivity,
    private val videoInfo: VideoInfo?,
    private val imageInfo: ImageInfo?
) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewModelProvider(activity).get(PublishVideoViewModel::class.java).run {
            // A null info keeps whatever value the shared view model already held.
            this@VideoItemClickListener.videoInfo?.let { this.videoInfo = it }
            this@VideoItemClickListener.imageInfo?.let { this.imageInfo = it }
            this.pendingUpload = activity.craft
            this.draft = activity.isDraft
            this.sessionId = activity.sessionId
            this.creationId = activity.creationId
            this.draft = activity.isDraft
        }
        // The string is the fragment manager tag for the viewer.
        PublishVideoViewFragment().show(
            activity.supportFragmentManager,
            "/app/publishVideo/videoView/player"
        )
    }
}
