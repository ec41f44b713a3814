/*
 * Swaps the feed between error and content states: true shows the network error view and hides the
 * feed pager, and false reverses both views.
 */
package app.main.feed

import android.view.View
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.NetWorkErrorView

class ErrorViewObserver(private val fragment: FeedFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
            .visibility = if (value) View.VISIBLE else View.GONE
        fragment.requireView().findViewById<com.zensarel.hlg.ui.components.mainPager.FixedViewPager>(
            ViewIds.feedLayout)
            .visibility = if (value) View.GONE else View.VISIBLE
    }
}
