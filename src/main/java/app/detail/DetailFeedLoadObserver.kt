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

    /**
     * This observer stays registered, so every non-empty update binds the item and sets up the
     * pager again.
     */
    override fun onChanged(t: List<Feed>?) {
        if ((t?.size ?: 0) > 0) {
            activity.getDetailViewModel().setCommentId(activity.commentId)
            activity.getDetailViewModel().setOpenComment(activity.openComment)
            activity.getDetailViewModel().setOpenUp(activity.openUp)
            activity.getDetailViewModel().setUpStatus(activity.upStatus)
            activity.getDetailViewModel().setUpText(activity.upText)
            FeedActions.instance.bindItem(sharedVm, activity.itemId)
            activity.initDetailPager()
        } else {
            // A null or empty list closes the detail.
            activity.closeDetail()
        }
    }
}
