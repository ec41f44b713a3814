/*
 * Closes the player's loading dialog when the observed state equals 702 or 3; every other value,
 * including null, is ignored.
 */
package app.publish.video.binding

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.video.PublishVideoUrlPlayer

internal class PlayerLoadingObserver(private val player: PublishVideoUrlPlayer) : Observer<Int> {
    override fun onChanged(value: Int?) {
        if (value == 702) {
            player.loadingDialog?.dismiss()
        } else if (value == 3) {
            player.loadingDialog?.dismiss()
        }
    }
}
