/*
 * Handles the end of the completion animation by hiding the cancel button and posting a
 * DownloadPathRunnable, which saves the file to the gallery; start, cancel and repeat events are
 * ignored.
 */
package app.download.dialog

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds

class CompleteAnimListener(val parent: ProgressAnimRunnable) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val cancelButton = parent.parent.dialog.findViewById<AppCompatTextView>(ViewIds.cancelButton)
        cancelButton.visibility = View.GONE
        // The save runs later from the container's message queue, after this callback has
        // returned.
        parent.parent.dialog.findViewById<RelativeLayout>(ViewIds.dialogContainer)
            .post(DownloadPathRunnable(this))
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
