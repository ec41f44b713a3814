/*
 * Pushes each emitted feed list into the list controller's feedList, null included, replacing the
 * previous list.
 */
package app.profile.content

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedListObserver(
        private val fragment: ProfileFeedBaseFragment,
        private val controller: FeedListController
    ) : androidx.lifecycle.Observer<List<Feed>> {
        override fun onChanged(list: List<Feed>?) {
            controller.feedList = list
        }
    }
