/*
 * Copies each emitted Boolean into the controller's hasMore property, so the controller follows
 * the observed value.
 */
package app.hashtag

import androidx.lifecycle.Observer
import app.hashtag.chat.HashTagBaseFragment
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

internal class HasMoreObserver(private val fragment: HashTagBaseFragment,
                               private val controller:FeedListController): Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        controller.hasMore = it
    }
}
