/*
 * Re-centres the rotation pivots of the main image and its overlay on their current layout sizes
 * when an animation ends, so later rotations turn about the middle of the final size. Start,
 * repeat and cancel are no-ops.
 */
package app.publish.image.actions

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.OverlayView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlin.jvm.internal.Ref

class ImageAnimationEndListener(private val activity: ImageEditorActivity, private val startWidth: Ref.IntRef, private val startHeight: Ref.IntRef, private val targetSize: IntArray, private val rotation: Float) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    /**
     * Through Animator's cancel path a cancelled animation still reaches this callback, so the
     * pivots are re-centred either way.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Pivots are read from layoutParams, not the measured width, so they match the size last
        // assigned even before layout runs again. For example, a width of 600 gives a pivotX of
        // 300.
        activity.findViewById<AppCompatImageView>(ViewIds.mainImage).pivotX = activity.findViewById<AppCompatImageView>(ViewIds.mainImage).layoutParams.width / 2f
        activity.findViewById<AppCompatImageView>(ViewIds.mainImage).pivotY = activity.findViewById<AppCompatImageView>(ViewIds.mainImage).layoutParams.height / 2f
        // The overlay gets the same centring so it keeps turning about the same point as the
        // image.
        activity.findViewById<OverlayView>(ViewIds.overlayView).pivotX = activity.findViewById<OverlayView>(ViewIds.overlayView).layoutParams.width / 2f
        activity.findViewById<OverlayView>(ViewIds.overlayView).pivotY = activity.findViewById<OverlayView>(ViewIds.overlayView).layoutParams.height / 2f
    }
}
