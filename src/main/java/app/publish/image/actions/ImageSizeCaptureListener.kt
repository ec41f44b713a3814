/*
 * Records the main image's measured width and height into the IntRef holders when an animation
 * starts, so per-frame listeners can interpolate from that size. Repeat, cancel and end do
 * nothing.
 */
package app.publish.image.actions

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlin.jvm.internal.Ref

class ImageSizeCaptureListener(private val activity: ImageEditorActivity, private val startWidth: Ref.IntRef, private val startHeight: Ref.IntRef, private val targetSize: IntArray, private val rotation: Float) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The size is taken at start, before any frame resizes the view. It is recorded as 0 if
        // the image has not been laid out yet.
        startWidth.element = activity.findViewById<AppCompatImageView>(ViewIds.mainImage).width
        startHeight.element = activity.findViewById<AppCompatImageView>(ViewIds.mainImage).height
    }
    
    override fun onAnimationRepeat(animation: Animator) {}
    
    override fun onAnimationCancel(animation: Animator) {}
    
    override fun onAnimationEnd(animation: Animator) {}
}
