/*
 * Click handler that submits a review of one feed with the given reviewType through requestApi,
 * inside the view model's scope, and reports the outcome in a toast.
 */
package app.feed.list

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.api.requestApi
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.launch

class ReviewClickListener(
    private val viewModel: FeedListViewModel,
    private val feed: Feed,
    private val reviewType: Int,
    private val activity: Activity,
    private val title: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.viewModelScope.launch {
            requestApi(viewModel, request = { reviewFeedRequest(feed, reviewType) },
                onSuccess = { reviewSuccessToast() },
                onEmpty = { Toast.makeText(activity, activity.getString(app.feedlist.R.string.review_submitted, title), Toast.LENGTH_SHORT).show() },
                onFailure = { reviewFailureToast(it) })
        }
    }

}
