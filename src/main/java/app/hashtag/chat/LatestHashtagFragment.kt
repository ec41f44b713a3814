/*
 * A routed hashtag page whose only own behaviour is installing a latest-feed loader as the view
 * model's feedRequester in onCreate. A missing lastFeedId or requestId is sent as an empty string.
 */
package app.hashtag.chat

import android.os.Bundle
import app.account.HashtagFeedRepository
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/hashtag/latest")
class LatestHashtagFragment : HashTagBaseFragment() {
    override val pagePath: String = "/app/hashtag/latest"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the latest feed page for this hashtag, continuing from the view model's cursors
        viewModel.feedRequester = {
            HashtagFeedRepository.Holder.getInstance().fetchLatestFeed(
                hashTagId = hashTagId,
                latestCursor = viewModel.cursor,
                hottyCursor = viewModel.lastFeedId ?: "",
                requestId = viewModel.requestId.value ?: ""
            )
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
       super.onDestroyView()
    }

    companion object
}
