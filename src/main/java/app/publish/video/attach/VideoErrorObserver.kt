/*
 * On any error value, null included, this logs the value, releases the player, shows the
 * video_fault toast and then calls onQuit, so the player is freed before quitting.
 */
package app.publish.video.attach

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.video.PublishVideoUrlPlayer

class VideoErrorObserver(val player: PublishVideoUrlPlayer) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        timber.log.Timber.tag("FeedVideoBasePlayer")
            .d("errorState url $integer")
        player.releasePlayer()
        val toast =
            Toast.makeText(player.context, R.string.video_fault, Toast.LENGTH_SHORT)
        app.toast.ToastUtils.show(toast)
        player.onQuit.invoke()
    }
}
