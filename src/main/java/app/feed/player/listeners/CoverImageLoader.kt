/*
 * Loads the cover image at info.url into coverView with Glide when run, but only while
 * ConnectivityChecker reports a connection. Until the image arrives, a solid colored drawable with
 * rounded corners is shown as the placeholder. Static images are center-cropped and rounded
 * through RequestOptions. WebpDrawable results get the same crop and rounding through
 * optionalTransform, so animated WebP covers match the static ones.
 */
package app.feed.player.listeners

import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.ui.components.player.FeedVideoPlayer
import app.base.ConnectivityChecker

class CoverImageLoader(
    private val player: FeedVideoPlayer,
    private val coverView: AppCompatImageView,
    private val info: ImageInfo
) : Runnable {
    override fun run() {
        // the cover is only loaded when this check fails
        if (!ConnectivityChecker.isConnected(coverView.context)) return

        // Reached only when isConnected returned true; into(coverView) replaces any earlier Glide
        // request on that view.
        Glide.with(coverView)
            .load(info.url)
            .placeholder(
                GradientDrawable().apply {
                    setColor(ContextCompat.getColor(player.context, 2131100071))
                    // Reads the same dimension as the transforms below, as a float here and as
                    // whole pixels there, so placeholder and image corners line up.
                    cornerRadius = player.context.resources.getDimension(2131165664)
                }
            )
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(
                        player.context.resources.getDimensionPixelSize(
                            2131165664
                        )
                    )
                )
            )
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(
                            coverView.context.resources
                                .getDimensionPixelSize(2131165664)
                        )
                    )
                )
            )
            .into(coverView)
    }
}
