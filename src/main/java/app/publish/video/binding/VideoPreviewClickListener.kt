/*
 * Copies the video path and the activity's session and creation ids into the view model. It then
 * opens the preview dialog under a fixed fragment tag.
 */
package app.publish.video.binding

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import app.publish.video.attach.PublishVideoPreviewDialog

class VideoPreviewClickListener(private val activity: PublishVideoActivity, private val videoPath: String) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.publishViewModel.localPath = videoPath

    with(activity.publishViewModel) {
      sessionId = activity.sessionId
      creationId = activity.creationId
    }

    PublishVideoPreviewDialog().show(activity.supportFragmentManager, "/app/publishVideo/videoView/player")
  }
}
