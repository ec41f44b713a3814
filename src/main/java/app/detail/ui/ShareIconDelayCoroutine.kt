/*
 * Waits the feed's share showDelay, then hands showIcon to ShowShareIconInvoker, which runs it on
 * Main.
 */
package app.detail.ui

import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.delay

class ShareIconDelayCoroutine(
    private val feed: Feed,
    private val showIcon: () -> Unit,
) {
    suspend operator fun invoke() {
        delay(feed.feedShareModel.showDelay)
        ShowShareIconInvoker(showIcon).invoke()
    }
}
