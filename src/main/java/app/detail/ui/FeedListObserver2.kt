/*
 * Waits for the first non-empty feed list. It then binds feed actions to the activity's itemId,
 * copies the activity's comment and up fields into detailViewModel, builds the pager and stops
 * observing. A null or empty list instead schedules a delayed toast and closes the activity.
 */
package app.detail.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import app.feed.list.FeedListViewModel
import app.media.FeedActions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedListObserver2(
    private val viewModel: FeedListViewModel,
    private val activity: DetailActivity
) : Observer<List<Feed>?> {
    override fun onChanged(feedList: List<Feed>?) {
        if (feedList != null && feedList.size > 0) {
            // itemId!! throws if the activity has no itemId when the list arrives.
            FeedActions.bind(viewModel, activity.itemId!!)
            activity.detailViewModel.setCommentId(activity.commentId)
            activity.detailViewModel.setOpenComment(activity.openComment)
            activity.detailViewModel.setOpenUp(activity.openUp)
            activity.detailViewModel.setUpStatus(activity.upStatus)
            activity.detailViewModel.setUpText(activity.upText)
            // The detailViewModel values are all set before the pager is built.
            activity.initDetailPager()
            // Removing itself makes this a one-shot setup, so later list updates do not rebuild
            // the pager.
            viewModel.feeds.removeObserver(this)
            return
        }
        // 列表为空时提示作品已删除并关闭页面
        MainScope().launch {
            // MainScope uses the main dispatcher, so the toast and finish run on the UI thread
            // after 200 ms.
            delay(200)
            Toast.makeText(activity, activity.getString(R.string.feed_deleted), Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
