/*
 * Refresh action that reloads only when the fragment is resumed and a user is logged in, but
 * always clears recommendations and scrolls the main list to the top.
 */
package follow.observers

import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment
import app.flutter.channel.ViewIds

class FollowRefreshAction(private val fragment: FollowFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.isResumed && UserManager.isLogin()) {
            fragment.reload()
        }
        fragment.followViewModel.recommendList.value = null
        // requireView throws if the fragment has no view when this runs.
        fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.mainList).scrollToPosition(0)
    }
}
