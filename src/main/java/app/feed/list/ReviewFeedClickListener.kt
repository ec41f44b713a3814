/*
 * Handles a click on a feed by submitting a review of its item with the chosen review type. The
 * request and the cancel, complete and error callbacks are passed to the view model's launch
 * helper. Each callback shows a short toast with the title formatted into a string resource.
 */
package app.feed.list

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.api.HandleItemApi
import app.account.launch
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.launch

class ReviewFeedClickListener(
    private val viewModel: FeedListViewModel,
    private val feed: Feed,
    private val reviewType: Int,
    private val activity: Activity,
    private val title: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Running in viewModelScope ties the request to the view model, so it is cancelled when
        // the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.launch(
                action = {
                    ReviewService.get().review(feed.itemId, reviewType)
                },
                cancel = {
                    val toast = Toast.makeText(activity, activity.getString(R.string.review_feed_cancel, title), Toast.LENGTH_SHORT)
                    ToastUtils.show(toast)
                },
                complete = {
                    val toast = Toast.makeText(activity, activity.getString(R.string.review_feed, title), Toast.LENGTH_SHORT)
                    ToastUtils.show(toast)
                },
                error = {
                    val toast = Toast.makeText(activity, activity.getString(R.string.review_feed, title), Toast.LENGTH_SHORT)
                    ToastUtils.show(toast)
                }
            )
        }
    }
}
