/*
 * Smoothly scrolls the profile feed list back to position 0 on every emission, whatever the value,
 * but only while the fragment is resumed.
 */
package app.profile.content

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment
import app.flutter.channel.ViewIds

class FeedScrollToTopObserver(
    private val feedFragment: ProfileFeedBaseFragment,
    private val feedController: FeedListController
) : Observer<Any> {
    override fun onChanged(t: Any?) {
        // Emissions that arrive while the fragment is not resumed are dropped, not queued. The
        // non-null cast throws if the fragment has no view or ViewIds.mainList is not a
        // RecycleViewAtViewPager2.
        if (feedFragment.isResumed) {
            (feedFragment.view?.findViewById<View>(ViewIds.mainList) as RecycleViewAtViewPager2).smoothScrollToPosition(
                0
            )
        }
    }
}
