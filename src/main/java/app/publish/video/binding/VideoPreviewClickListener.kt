package app.publish.video.binding

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

class VideoPreviewClickListener(private val activity: PublishVideoActivity, private val videoPath: String) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.publishViewModel.videoPath = videoPath

    // The lateinit ids are assigned here before the player fragment is shown.
    with(activity.publishViewModel) {
      sessionId = activity.getSessionIdOf()
      creationId = activity.creationId
    }

    // Each click shows a new fragment under this tag.
    PublishVideoViewFragment().show(activity.supportFragmentManager, "/app/publishVideo/videoView/player")
  }
}
