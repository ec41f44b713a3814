package follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class FollowFragmentVisibilityObserver(private val fragment: FollowFragment) : Observer<Boolean> {
    override fun onChanged(logged: Boolean) {
        // Before loading, any value just shows refreshing; after loading, only false clears
        // recommendations.
        if (FollowFragment.isLoaded(fragment)) {
            if (!logged) {
                FollowFragment.clearRecommendState(fragment)
            }
        } else {
            FollowFragment.setRefreshing(fragment, true)
        }
    }
}
