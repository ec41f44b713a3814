/*
 * Sets the hot tab's route and gives the base fragment's view model a request lambda that fetches
 * this hashtag's hot feed.
 */
package app.hashtag.chat

import android.os.Bundle
import app.account.HashtagFeedRepository
import com.alibaba.android.arouter.facade.annotation.Route

/** The hashtag page's hot tab: its feed ordered by heat. */
@Route(path = "/app/hashtag/heat")
class HashTagHeatFragment : HashTagBaseFragment() {
    override val pagePath: String = "/app/hashtag/heat"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda reads the cursors and request id when it runs, so each fetch uses current
        // values. A null feed id or request id goes as "".
        viewModel.feedRequester = {
            HashtagFeedRepository.Holder.getInstance().fetchHotFeed(
                hashTagId = hashTagId,
                latestCursor = viewModel.cursor,
                hottyCursor = viewModel.lastFeedId ?: "",
                requestId = viewModel.requestId.value ?: ""
            )
        }
    }

    companion object {}
}
