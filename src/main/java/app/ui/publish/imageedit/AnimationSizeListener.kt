/*
 * Records the main image view's width and height into caller-supplied Ref holders when the
 * animation starts, so the caller can read the starting size while the animation runs. The end,
 * cancel and repeat callbacks do nothing.
 */
package app.ui.publish.imageedit

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlin.jvm.internal.Ref

class AnimationSizeListener(
    val editorActivity: ImageEditorActivity,
    val widthHolder: Ref.IntRef,
    val heightHolder: Ref.IntRef,
    val sizeHolder: IntArray,
    val scale: Float,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Both sizes are read at start, before any animated change. A view that has not been laid
        // out yet reports 0.
        widthHolder.element = editorActivity.findViewById<AppCompatImageView>(ViewIds.mainImage).width
        heightHolder.element = editorActivity.findViewById<AppCompatImageView>(ViewIds.mainImage).height
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
