/*
 * Resolves the selected URI to a file path. When a path is found, it sets up the player and then
 * the edit state from that path; a null path leaves the screen unchanged.
 */
package app.publish.video.binding

import android.net.Uri
import app.media.ImagePipeline
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class UriSelectionCallback(
    private val activity: PublishVideoActivity,
    private val uri: Uri
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        val path = ImagePipeline.getPathFromUri(activity, uri)
        if (path != null) {
            activity.initPlayerWithPath(path)
            activity.initWithVideoPath(path)
        }
    }
}
