/*
 * Tells a DetailVideoPlayer that its cover image has loaded by invoking its optional onCoverReady
 * callback when Glide delivers the drawable; load failures are not passed on.
 */
package app.player.feed.listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer

class GlideCoverReadyListener(
    val player: DetailVideoPlayer,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        player.onCoverReady?.invoke()
        // Returning false lets Glide go on to set the resource on its target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false leaves the failure to Glide's normal handling.
        return false
    }
}
