/*
 * Observer for a boolean: before the fragment has loaded it only turns on refreshing; after
 * loading, false clears the recommendation list and true changes nothing.
 */
package follow.observers

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class FollowFragmentVisibilityObserver(private val fragment: FollowFragment) : Observer<Boolean> {
    override fun onChanged(logged: Boolean) {
        if (fragment.hasLoaded) {
            if (!logged) {
                fragment.followViewModel.recommendList.value = null
            }
        } else {
            fragment.viewModel.setRefreshing(true)
        }
    }
}
