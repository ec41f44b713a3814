/*
 * Writes each non-null ProgressState's progress into the loading view's publishProgressBar. A null
 * state leaves the bar unchanged, and ProgressBar clamps out-of-range values.
 */
package app.publish.filter

import android.view.View
import android.widget.ProgressBar
import app.R
import app.media.store.state.ProgressState
import com.zensarel.hlg.ui.components.publish.PublishLoadingView

class ProgressBarUpdater(
    private val view: PublishLoadingView
) : (ProgressState?) -> Unit {
    override fun invoke(progress: ProgressState?) {
        progress?.let {
            (view.findViewById<View>(R.id.publishProgressBar) as ProgressBar)
                .progress = it.progress
        }
    }
}
