package app.publish.video.attach

import android.media.MediaPlayer
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.video.PublishVideoUrlPlayer

/**
 * Dismisses the loading dialog once buffering ends or the first video frame is rendered.
 */
class PlayerLoadingObserver(val player: PublishVideoUrlPlayer) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // A null emission is ignored.
        if (integer == null) {
            return
        }
        // Either buffering end or the first rendered frame dismisses the dialog. Other info codes
        // leave it showing, and a null dialog is skipped.
        if (integer == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            player.loadingDialog?.dismiss()
        } else if (integer == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            player.loadingDialog?.dismiss()
        }
    }
}
