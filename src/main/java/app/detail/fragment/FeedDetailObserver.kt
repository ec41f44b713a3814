/*
 * Takes each feed detail into the image list controller, and on the first arrival swaps the
 * loading state for the image list.
 */
package app.detail.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.FeedItemDetail
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

/**
 * 详情的监听
 */
class FeedDetailObserver(private val fragment: ImageDetailFragment) : Observer<FeedItemDetail> {
    override fun onChanged(t: FeedItemDetail?) {
        val loadingView = fragment.requireView().findViewById<LinearLayout>(ViewIds.loadingView)
        // The visibility check makes the swap happen only once: after the loading view is GONE,
        // later details only update the controller. The cancel animation plays before the loading
        // view is hidden.
        if (loadingView.visibility == View.VISIBLE) {
            fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.loadingAnimView).playCancelAnimation(false)
            loadingView.visibility = View.GONE
            (fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.imageRecyclerView)).visibility = View.VISIBLE
        }
        fragment.imageListController.feedItemDetail = t
    }
}
