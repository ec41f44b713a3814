/*
 * Animates the download dialog reached through the model item from zero to a pixel height derived
 * from its views. A 500 ms ValueAnimator sends each frame to an ExpandUpdateListener. At the end
 * it hides the cancel button and reports the finished download with the item's file path. The
 * animator is also handed to the dialog through setAnimator.
 */
package app.dialog.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog
import org.jetbrains.anko.dip

class ExpandAnimationRunnable(private val owner: ModelItem, private val offset: Int) : Runnable {
    override fun run() {
        owner.owner.run {
            val startValue = 0
            // The end value is cancel-button height plus 8 dp plus the dialog's bottom offset
            // minus the download-content height. For example, 40 + 16 (8 dp at density 2) + 20 −
            // 30 = 46 px.
            val endValue = findViewById<AppCompatTextView>(ViewIds.cancelButton).height + context.dip(8) +
                HlgDownloadDialog.getBottomOffset(owner.owner) - findViewById<AppCompatTextView>(ViewIds.downloadContent).height
            ValueAnimator.ofInt(startValue, endValue).apply {
                duration = 500
                start()
                addUpdateListener(ExpandUpdateListener(this@ExpandAnimationRunnable))
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        findViewById<AppCompatTextView>(ViewIds.cancelButton).visibility = View.GONE
                        // Posting defers onDownloadFinished to a later message on the UI thread,
                        // so it runs after this end listener has returned.
                        findViewById<RelativeLayout>(ViewIds.dialogContainer).post {
                            HlgDownloadDialog.onDownloadFinished(owner.owner, owner.filePath)
                        }

                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }
                })

            }
        }.also {
            // run returns the animator produced by apply, so that animator is what the dialog
            // stores.
            HlgDownloadDialog.setAnimator(owner.owner, it)
        }
    }
}
