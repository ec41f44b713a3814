package app.download.dialog

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import common.util.display.DensityUtils

class ProgressAnimRunnable(val parent: ShowCompleteAnim, val offset: Int) : Runnable {
    override fun run() {
        // Animates from 0 to the cancel button height plus the DensityUtils.dpToPx value for 8 plus progress,
        // minus the download text height, over 500 ms.
        parent.dialog.animator = ValueAnimator.ofInt(0, parent.dialog.findViewById<AppCompatTextView>(
            ViewIds.cancelButton).height+ DensityUtils.dpToPx(parent.dialog.context, 8) + parent.dialog.progress -
            parent.dialog.findViewById<AppCompatTextView>(ViewIds.downloadContent).height).apply {
            duration = 500
            start()
            addUpdateListener(ProgressUpdateListener(this@ProgressAnimRunnable))

            addListener(CompleteAnimListener(this@ProgressAnimRunnable))
        }
    }
}
