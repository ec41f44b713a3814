/*
 * Tapping the video preview copies the video and image info, the activity's draft, its
 * load-from-draft flag and its session and creation ids into the shared publish view model. It
 * then shows the preview dialog under a fixed fragment tag.
 */
package app.publish.video.attach

import android.view.View
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

class VideoPreviewClickListener(
    val activity: PublishVideoActivity,
    val videoInfo: VideoInfo,
    val imageInfo: ImageInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.publishViewModel.videoInfo = videoInfo
        activity.publishViewModel.imageInfo = imageInfo
        activity.publishViewModel.draft = activity.craft
        activity.publishViewModel.finishAll = activity.isLoadFromCraft
        activity.publishViewModel.sessionId = activity.sessionId
        activity.publishViewModel.creationId = activity.creationId
        activity.publishViewModel.finishAll = activity.isLoadFromCraft
        // The dialog is shown only after every field is in the view model.
        PublishVideoPreviewDialog().show(
            activity.supportFragmentManager,
            "/app/publishVideo/videoView/player"
        )
    }

}
