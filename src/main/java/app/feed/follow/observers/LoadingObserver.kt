/*
 * Switches the follow feed between its list and a skeleton loading view as a Boolean loading flag
 * changes. While loading for a logged-in user, it hides the refresh layout, sizes the loading
 * container from the screen width and starts the Lottie skeleton animation. Otherwise it cancels
 * the animation and restores the list, but only if the skeleton is showing.
 */
package app.feed.follow.observers

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment

class LoadingObserver(private val fragment: FollowFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        // Logged-out users never see the skeleton, because a true value then falls to the else
        // branch.
        if (it && UserManager.isLogin()) {
            fragment.requireView().let {

                it.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.GONE

                it.findViewById<LinearLayout>(R.id.loadingViewFollowFeed).visibility = View.VISIBLE
                val width = fragment.activity?.windowManager?.getDefaultDisplay()?.getWidth() ?: 0
                // Height keeps a 750:1518 ratio. For example, a 1080-pixel-wide display gives
                // 1080*1518/750 = 2185 after integer division. A missing activity gives a
                // zero-by-zero container.
                val height = width * 1518 / 750
                val layoutParam = LinearLayout.LayoutParams(width, height);
                it.findViewById<LinearLayout>(R.id.loadingViewFollowFeed).layoutParams = layoutParam
                it.findViewById<FeedActionLottieImage>(R.id.loadingAnimViewFollowFeed).setStartRes("danlie_skeleton.json")
                it.findViewById<FeedActionLottieImage>(R.id.loadingAnimViewFollowFeed).playStartAnimation(true, true)
            }
        } else {
            fragment.requireView().let {

                // Checking visibility first means repeated false values neither cancel an
                // animation that is not running nor re-show a list that is already visible.
                if (it.findViewById<LinearLayout>(R.id.loadingViewFollowFeed).visibility == View.VISIBLE) {
                    it.findViewById<FeedActionLottieImage>(R.id.loadingAnimViewFollowFeed).playCancelAnimation(false)
                    it.findViewById<LinearLayout>(R.id.loadingViewFollowFeed).visibility = View.GONE
                    it.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                }
            }
        }
    }
}
