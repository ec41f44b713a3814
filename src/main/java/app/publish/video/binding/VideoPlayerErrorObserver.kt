/*
 * Reacts to a player error state by logging it, releasing the player, showing a short error toast
 * and then invoking onQuit.
 */
package app.publish.video.binding

import android.widget.Toast
import androidx.lifecycle.Observer
import app.reporting.util.Logger
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.video.PublishVideoUrlPlayer

internal class VideoPlayerErrorObserver(private val player: PublishVideoUrlPlayer) : Observer<Int> {
    override fun onChanged(value: Int?) {
        // Every emitted value, null included, takes this path; the value is only logged, never
        // inspected.
        Logger.withTag("FeedVideoBasePlayer").d("errorState url ${value}")
        player.releasePlayer()
        Toast.makeText(player.context, R.string.base_string_access_video_error_in_module, Toast.LENGTH_SHORT)
            .show()
        player.onQuit.invoke()
    }
}
