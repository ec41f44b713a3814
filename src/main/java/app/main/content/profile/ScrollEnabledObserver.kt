/*
 * Maps the page's scroll-enabled flag onto the fragment's refreshing state and onto nested
 * scrolling of its NestedScrollView.
 */
package app.main.content.profile

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

internal class ScrollEnabledObserver<T>(
    private val fragment: ProfileFeedBaseFragment, private val controller: FeedListController
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        // Nested scrolling of the page follows the list's scroll state, switched only on change
        if (t) {
            // true: if a refresh is showing, it is stopped and nested scrolling is enabled again;
            // if no refresh is showing, both are left untouched.
            if (fragment.isRefreshing()) {
                fragment.setRefreshing(false)
                fragment.requireView().findViewById<NestedScrollView>(ViewIds.feedBaseNestedScroll)
                    .isNestedScrollingEnabled = true
            }
        } else {
            // false: refreshing is turned on and nested scrolling is disabled, unless a refresh is
            // already on, in which case nested scrolling keeps its current setting.
            if (!fragment.isRefreshing()) {
                fragment.setRefreshing(true)
                fragment.requireView().findViewById<NestedScrollView>(ViewIds.feedBaseNestedScroll)
                    .isNestedScrollingEnabled = false
            }
        }
    }
}
