/*
 * Whenever a non-null feed list state arrives, asks the fragment to update its view state with its
 * current activity.
 */
package app.flutter

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class FeedStateObserver2(private val fragment: MessageFragment) : androidx.lifecycle.Observer<FeedListState> {
    override fun onChanged(t: FeedListState?) {
        if (t != null) {
            fragment.updateViewState(fragment.activity)
        }
    }
}
