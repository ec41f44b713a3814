/*
 * Reacts to the shared feed list. When it holds at least one feed, it copies the activity's
 * comment and up options into the detail view model, binds the item through FeedActions and builds
 * the pager. A null or empty list closes the detail screen instead.
 */
package app.detail

import androidx.lifecycle.Observer
import app.base.FeedActions
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailActivity

class DetailFeedLoadObserver(
    private val sharedVm: FeedListViewModel,
    private val activity: DetailActivity
) : Observer<List<Feed>?> {

    override fun onChanged(t: List<Feed>?) {
        if ((t?.size ?: 0) > 0) {
            activity.detailViewModel.setCommentId(activity.commentId)
            activity.detailViewModel.setOpenComment(activity.openComment)
            activity.detailViewModel.setOpenUp(activity.openUp)
            activity.detailViewModel.setUpStatus(activity.upStatus)
            activity.detailViewModel.setUpText(activity.upText)
            FeedActions.instance.bindItem(sharedVm, activity.itemId)
            activity.initDetailPager()
        } else {
            activity.closeDetail()
        }
    }
}
