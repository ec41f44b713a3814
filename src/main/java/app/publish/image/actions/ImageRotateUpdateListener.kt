/*
 * Computes one frame of the rotate animation. It moves the main image and its overlay from a start
 * size toward a target size in step with the animated fraction, spins both to the animated angle
 * about their centres, and resizes the non-rotating panel to follow the image. Start sizes are
 * read from IntRef holders on every frame, so values written into them after construction, as
 * ImageSizeCaptureListener does when the animation starts, take effect here. targetSize holds the
 * width at index 0 and the height at index 1.
 */
package app.publish.image.actions

import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.OverlayView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlin.jvm.internal.Ref

/**
 * rotation is the fixed end angle, used only to pick the panel branch; the per-frame angle comes
 * from the animator.
 */
class ImageRotateUpdateListener(private val activity: ImageEditorActivity, private val startWidth: Ref.IntRef, private val startHeight: Ref.IntRef, private val targetSize: IntArray, private val rotation: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = activity.findViewById<AppCompatImageView>(ViewIds.mainImage)
        val params = view.layoutParams as FrameLayout.LayoutParams
        // This is a linear step that truncates toward zero. For example, start 400, target 600 and
        // fraction 0.25 give 400 + 50 = 450; at fraction 1 it lands exactly on the target.
        params.width = startWidth.element + ((targetSize[0] - startWidth.element) * animation.animatedFraction).toInt()
        params.height = startHeight.element + ((targetSize[1] - startHeight.element) * animation.animatedFraction).toInt()
        // Reassigning layoutParams is what requests a new layout; changing the fields alone does
        // not.
        view.layoutParams = params
        // Pivots are taken from the size just assigned, so the spin stays centred while the view
        // grows or shrinks.
        activity.findViewById<AppCompatImageView>(ViewIds.mainImage).pivotX = activity.findViewById<AppCompatImageView>(ViewIds.mainImage).layoutParams.width / 2f
        activity.findViewById<AppCompatImageView>(ViewIds.mainImage).pivotY = activity.findViewById<AppCompatImageView>(ViewIds.mainImage).layoutParams.height / 2f
        // animatedValue is cast to Float, so the animator must produce float values or this
        // throws.
        activity.findViewById<AppCompatImageView>(ViewIds.mainImage).rotation = animation.animatedValue as Float
        val overlayView = activity.findViewById<OverlayView>(ViewIds.overlayView);
        val params1 = overlayView.layoutParams as FrameLayout.LayoutParams
        // The overlay repeats the image's size, pivot and angle so the two stay stacked.
        params1.width = startWidth.element + ((targetSize[0] - startWidth.element) * animation.animatedFraction).toInt()
        params1.height = startHeight.element + ((targetSize[1] - startHeight.element) * animation.animatedFraction).toInt()
        overlayView.layoutParams = params1
        activity.findViewById<OverlayView>(ViewIds.overlayView).pivotX = activity.findViewById<OverlayView>(ViewIds.overlayView).layoutParams.width / 2f
        activity.findViewById<OverlayView>(ViewIds.overlayView).pivotY = activity.findViewById<OverlayView>(ViewIds.overlayView).layoutParams.height / 2f
        activity.findViewById<OverlayView>(ViewIds.overlayView).rotation = animation.animatedValue as Float
        // the panel follows the image's on-screen height, whose axis swaps every quarter turn
        if (rotation % 360 == 0f || rotation % 360 == 180f) {
            // At 0 or 180 degrees, the panel height moves from startWidth toward targetSize[1] and
            // the width jumps straight to targetSize[0].
            val view = activity.findViewById<FrameLayout>(ViewIds.notRotatePanel)
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.height = startWidth.element + ((targetSize[1] - startWidth.element) * animation.animatedFraction).toInt()
            params.width = targetSize[0]
            view.layoutParams = params
        } else if (rotation % 360 == 90f || rotation % 360 == 270f) {
            // At 90 or 270 degrees the axes swap: the height moves from startHeight toward
            // targetSize[0] and the width is set to targetSize[1]. Float % keeps the sign, so -90
            // stays -90 and matches neither branch; any angle that is not a quarter turn also
            // leaves the panel unchanged.
            val view = activity.findViewById<FrameLayout>(ViewIds.notRotatePanel)
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.height = startHeight.element + ((targetSize[0] - startHeight.element) * animation.animatedFraction).toInt()
            params.width = targetSize[1]
            view.layoutParams = params
        }
    }
}
