/*
 * Runs the share-icon delay on Dispatchers.IO; ShowShareIconInvoker then moves the callback itself
 * back to Main.
 */
package app.detail.ui

import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowShareIconCoroutine(
    private val feed: Feed,
    private val showIcon: () -> Unit,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ShareIconDelayCoroutine(feed, showIcon).invoke()
        }
    }
}
