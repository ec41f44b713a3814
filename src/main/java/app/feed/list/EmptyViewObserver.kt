/*
 * Shows the fragment's empty-state view with the observed hint text; tapping its action switches
 * the shared tab to the explore route.
 */
package app.feed.list

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class EmptyViewObserver(private val fragment: FeedListFragment,private val controller: FeedListController) : Observer<String> {
    /**
     * requireView throws if the fragment has no view, so updates must only arrive while the view
     * exists.
     */
    override fun onChanged(hintText: String?) {
        // Only a non-empty hint while loadingMore holds shows the empty view.
        if (!hintText.isNullOrEmpty() && fragment.loadingMore) {
            (fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage)).showEmpty(
                hintText,
                2131820897,
            ) {
                fragment.shareViewModel
                    .switchTab("/app/main/content/explore")
            }

        }
    }
}
