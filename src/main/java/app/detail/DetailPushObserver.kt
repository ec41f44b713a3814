/*
 * Handles a feed-list update for the detail screen. With feeds present, it binds the item, copies
 * the activity's launch options into the detail view model and builds the pager, then stops
 * observing. With a null or empty list, it shows a feed-deleted toast and finishes the activity
 * after a short delay.
 */
package app.detail

import android.widget.Toast
import androidx.lifecycle.Observer
import app.base.FeedActions
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailActivity
import com.zensarel.hlg.utils.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DetailPushObserver(
    private val sharedVm: FeedListViewModel,
    private val activity: DetailActivity
) : Observer<List<Feed>?> {

    override fun onChanged(t: List<Feed>?) {
        if ((t?.size ?: 0) > 0) {
            // The non-null assertion throws if the activity has no item id.
            FeedActions.instance.bindItem(sharedVm, activity.itemId!!)
            activity.detailViewModel.setCommentId(activity.commentId)
            activity.detailViewModel.setOpenComment(activity.openComment)
            activity.detailViewModel.setOpenUp(activity.openUp)
            activity.detailViewModel.setUpStatus(activity.upStatus)
            activity.detailViewModel.setUpText(activity.upText)
            activity.initDetailPager()
            // Detaching here means later feed updates cannot build the pager a second time.
            sharedVm.feeds.removeObserver(this)
        } else {
            MainScope().launch {
                // Waits 200 ms on the main scope before showing the toast and finishing.
                delay(200)
                ToastUtils.show(
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.feed_deleted),
                        Toast.LENGTH_SHORT
                    )
                )
                activity.finish()
            }

        }
    }
}
