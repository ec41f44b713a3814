package app.download.dialog

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds

/** Sets the download dialog's content height to each animated value of [runnable]'s animation. */
class ProgressUpdateListener(private val runnable: ProgressAnimRunnable) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val content = runnable.parent.dialog.findViewById<AppCompatTextView>(ViewIds.downloadContent)
        content.layoutParams.height = animation.animatedValue as Int
        content.requestLayout()
    }
}
