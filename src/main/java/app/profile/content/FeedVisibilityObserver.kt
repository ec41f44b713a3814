/*
 * On any Boolean emission, reloads the profile feed from page 0 if the fragment is resumed;
 * otherwise it only sets the fragment's pendingScrollToTop flag.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedVisibilityObserver(
    private val feedFragment: ProfileFeedBaseFragment,
    private val feedController: FeedListController
) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (feedFragment.isResumed) {
            feedFragment.loadFeedPage(0)
        } else {
            feedFragment.pendingScrollToTop = true
        }
    }
}
