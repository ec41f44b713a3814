/*
 * Click handler that ignores the clicked view and opens the view model's debug dialog for its
 * captured feed, hosted by the captured activity.
 */
package app.feed.list

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.model.main.feed.Feed

class DeleteClickAction(private val viewModel: FeedListViewModel, private val activity: FragmentActivity, private val feed: Feed) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        viewModel.showDebugDialog(activity, feed)
    }
}
