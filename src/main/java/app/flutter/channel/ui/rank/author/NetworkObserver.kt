/*
 * Observes the feed list state and swaps the error container and the main list, so exactly one of
 * the two is visible after each change.
 */
package app.flutter.channel.ui.rank.author

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.list.FeedListState
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment
import com.zensarel.hlg.ui.rank.author.AuthorRankListController

/** The list's load state: a failed load shows the error view (with its retry) in place of the list. */
class NetworkObserver(
    private val activity: FragmentActivity,
    private val fragment: AuthorRankFragment,
    private val controller: AuthorRankListController,
    private val manager: LinearLayoutManager,
) : Observer<FeedListState?> {
    override fun onChanged(value: FeedListState?) {
        // Before the view exists or after it is destroyed, the change is ignored.
        val view = fragment.view ?: return
        // Only ERROR counts as failure; a null state or any other value shows the list.
        val failed = value == FeedListState.ERROR
        view.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = if (failed) View.VISIBLE else View.GONE
        view.findViewById<RecycleViewAtViewPager2>(R.id.mainList).visibility = if (failed) View.GONE else View.VISIBLE
    }
}
