/*
 * Copies each emitted has-more flag into the list controller, which then knows whether further
 * feed pages remain.
 */
package app.profile.content

import androidx.lifecycle.Observer

import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class HasMoreObserver(
    private val fragment: ProfileFeedBaseFragment,
    private val controller: FeedListController
) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        controller.hasMore = b
    }
}
