/*
 * Resizes the progress bar's thumb on every animation frame. The animated Float is read as a size
 * in dp, and the thumb drawable is turned into a bitmap scaled to that many pixels square. It is
 * then set as the thumb, and the value is kept in scale.
 */
package app.player.feed.listeners

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import com.zensarel.hlg.ui.components.player.PlayerProgressBar
import org.jetbrains.anko.dip

class ThumbAnimationListener(
    val progressBar: PlayerProgressBar,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a Float animator, such as one from ofFloat; any other value type
        // throws here.
        val animatedValue = animation.animatedValue as Float
        // At a density of 2.0, a value of 12 dp becomes 24 pixels.
        val drawableSize = progressBar.context.dip(animatedValue)
        val bitmap = progressBar.context.getDrawable(2131231056)?.toBitmap()
        // If the drawable cannot be loaded, the frame changes nothing, scale included.
        if (bitmap != null) {
            val scaleBitmap =
                Bitmap.createScaledBitmap(bitmap, drawableSize, drawableSize, true)
            BitmapDrawable(progressBar.resources, scaleBitmap).also { bitmapDrawable ->
                bitmapDrawable.setBounds(0, 0, bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight)
                progressBar.scale = animation.animatedValue as Float
                progressBar.setThumb(bitmapDrawable)
            }
        }
    }
}
