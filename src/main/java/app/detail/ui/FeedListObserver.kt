package app.detail.ui

import androidx.lifecycle.Observer
import app.feed.list.FeedListViewModel
import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailActivity

class FeedListObserver<T>(private val viewModel: FeedListViewModel, private val activity: DetailActivity) : Observer<List<Feed>> {
    override fun onChanged(list: List<Feed>?) {
        var hasItems = false
        // A null or empty list counts as no data.
        if (list != null && list.size > 0) {
            hasItems = true
        }
        // Copies the activity's launch values into the shared model first, then selects the item,
        // and builds the pager last.
        if (hasItems) {
            this.activity.detailModel.setActiveFeedId(this.activity.commentId)
            this.activity.detailModel.setPendingAction(this.activity.openComment)
            this.activity.detailModel.setCommentEnabled(this.activity.openUp)
            this.activity.detailModel.setSelectedIndex(this.activity.upStatus)
            this.activity.detailModel.setLastCommentId(this.activity.upText)
            FeedActions.selectItem(this.viewModel, this.activity.itemId)
            DetailActivity.callSetupViewPager(this.activity)
            return
        }
        // With no feeds yet, loads data instead of building the pager.
        DetailActivity.callLoadData(this.activity)
    }
}
