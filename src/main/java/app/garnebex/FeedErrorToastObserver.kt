/*
 * Shows a short network-error toast when the feed enters the ERROR state, but only if the feed
 * already holds items and the fragment is attached to an activity.
 */
package app.garnebex

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import app.feed.list.FeedListState

class FeedErrorToastObserver(private val host: GarneBexFragment) : Observer<FeedListState> {
    override fun onChanged(t: FeedListState?) {
        if (t == FeedListState.ERROR) {
            // A null or empty feed list shows no toast.
            host.homeViewModel.allTabViewModel?.feedList?.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // A detached fragment has no activity, so nothing is shown.
                        host.activity?.let { activity ->
                            Toast.makeText(activity, R.string.tv_network_error, Toast.LENGTH_SHORT).apply {
                                // shows the toast
                                app.toast.ToastUtils.show(this)
                            }
                        }
                    }
        }
    }
}
