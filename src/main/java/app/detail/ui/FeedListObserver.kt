/*
 * Reacts to the feed list. When the list has items, it copies the activity's comment id,
 * open-comment and open-up flags, and up status and text into the detail view model. It then
 * selects the activity's item in the list view model and builds the detail pager. When the list is
 * null or empty, it loads the single item's detail instead.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import app.feed.list.FeedListViewModel
import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailActivity

class FeedListObserver<T>(private val viewModel: FeedListViewModel, private val activity: DetailActivity) : Observer<List<Feed>> {
    override fun onChanged(list: List<Feed>?) {
        var hasItems = false
        if (list != null && list.size > 0) {
            hasItems = true
        }
        if (hasItems) {
            this.activity.detailViewModel.setCommentId(this.activity.commentId)
            this.activity.detailViewModel.setOpenComment(this.activity.openComment)
            this.activity.detailViewModel.setOpenUp(this.activity.openUp)
            this.activity.detailViewModel.setUpStatus(this.activity.upStatus)
            this.activity.detailViewModel.setUpText(this.activity.upText)
            FeedActions.selectItem(this.viewModel, this.activity.itemId)
            this.activity.initDetailPager()
            return
        }
        this.activity.loadItemDetail()
    }
}
