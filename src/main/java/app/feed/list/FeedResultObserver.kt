/*
 * Forwards each non-null FeedListState from a LiveData to the fragment's applyLoadState, together
 * with the controller and activity. Null emissions are ignored.
 */
package app.feed.list

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class FeedResultObserver(
    private val activity: FragmentActivity,
    private val fragment: FeedListFragment,
    private val controller: FeedListController
) : Observer<FeedListState> {
    override fun onChanged(it: FeedListState?) {
        it?.let {
            fragment.applyLoadState(it, controller, activity)
        }
    }
}
