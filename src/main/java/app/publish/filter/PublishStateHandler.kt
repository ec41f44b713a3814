/*
 * Maps each upload FeedSlice status onto the PublishLoadingView, ignoring a null slice. START
 * shows the container with only the progress bar visible. ERROR and SUCCESS swap the bar for their
 * own label and reset the shared PublishLoadingView.navigated flag. NORMAL hides the container,
 * and other statuses change nothing.
 */
package app.publish.filter

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.R
import app.media.store.state.FeedSlice
import app.publish.model.CraftStatus
import com.zensarel.hlg.ui.components.publish.PublishLoadingView

/**
 * HideLoadingRunnable reads view through this handler, so view must stay visible outside this
 * class.
 */
class PublishStateHandler(
    val view: PublishLoadingView
) : (FeedSlice?) -> Unit {
    override fun invoke(feedSlice: FeedSlice?) {
        feedSlice?.let {
            when (it.status) {
                CraftStatus.START -> {
                    view.showPublishContainer()
                    (view.findViewById<View>(R.id.publishProgressBar) as ProgressBar)
                        .visibility = View.VISIBLE
                    (view.findViewById<View>(R.id.publishErrorLabel) as LinearLayout)
                        .visibility = View.GONE
                    (view.findViewById<View>(R.id.publishSuccessLabel) as LinearLayout)
                        .visibility = View.GONE
                }

                // ERROR does not call showPublishContainer, so the label only shows if the
                // container is already visible.
                CraftStatus.ERROR -> {
                    (view.findViewById<View>(R.id.publishProgressBar) as ProgressBar)
                        .visibility = View.GONE
                    (view.findViewById<View>(R.id.publishSuccessLabel) as LinearLayout)
                        .visibility = View.GONE
                    (view.findViewById<View>(R.id.publishErrorLabel) as LinearLayout)
                        .visibility = View.VISIBLE
                    PublishLoadingView.navigated = false
                }

                // Handler() binds to the calling thread's Looper, so invoke must run on a Looper
                // thread; the posted hide is never cancelled, even if a later status arrives.
                CraftStatus.SUCCESS -> {
                    (view.findViewById<View>(R.id.publishProgressBar) as ProgressBar)
                        .visibility = View.GONE
                    (view.findViewById<View>(R.id.publishSuccessLabel) as LinearLayout)
                        .visibility = View.VISIBLE
                    (view.findViewById<View>(R.id.publishErrorLabel) as LinearLayout)
                        .visibility = View.GONE
                    // hide the view again after five seconds
                    Handler().postDelayed(HideLoadingRunnable(this), 5000L)
                    PublishLoadingView.navigated = false
                }

                CraftStatus.NORMAL -> {
                    view.hidePublishContainer()
                }

                else -> {}
            }
        }
    }
}
