/*
 * Forwards each emitted has-more flag to the feed list controller by assigning its hasMore
 * property.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class HasMoreObserver<T>(
    private val host: ProfileFeedBaseFragment,
    private val feedController: FeedListController,

    ) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        feedController.hasMore = value
    }
}
