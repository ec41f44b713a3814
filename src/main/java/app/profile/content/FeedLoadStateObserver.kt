/*
 * Reacts to any Boolean emission, including false or null, by asking the profile feed fragment to
 * load page 1; the value itself is never read.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedLoadStateObserver(
    private val feedFragment: ProfileFeedBaseFragment,
    private val feedController: FeedListController
) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        feedFragment.loadFeedPage(1)
    }
}
