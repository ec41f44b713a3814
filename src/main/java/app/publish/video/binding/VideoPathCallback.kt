/*
 * When invoked, records the video path as the edit model's project path, then builds the cover
 * from it and initialises the views.
 */
package app.publish.video.binding

import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class VideoPathCallback(
    private val activity: PublishVideoActivity,
    private val videoPath: String
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        activity.publishVideoEditModel!!.videoModel!!.projectPath = videoPath
        activity.initCoverWithPath(videoPath)
        activity.initViews()
    }
}
