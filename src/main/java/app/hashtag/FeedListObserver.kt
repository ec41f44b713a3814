/*
 * Observer that forwards every emitted feed list to the FeedListController through its feedList
 * property.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import app.hashtag.chat.HashTagBaseFragment
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

internal class FeedListObserver(
    private val fragment: HashTagBaseFragment,
    private val controller: FeedListController
) : Observer<List<Feed?>> {
    override fun onChanged(list: List<Feed?>) {
        // Generic casts are unchecked at runtime, so the list passes as is.
        this.controller.feedList = list as List<Feed>

    }
}
