/*
 * Maps each FeedListState emission onto three views of the profile feed fragment: the
 * NetWorkErrorView at ViewIds.errorContainer, the fragment's rootView and the
 * RecycleViewAtViewPager2 at ViewIds.mainList. NORMAL shows only the list. EMPTY shows rootView,
 * unless feedViewModel.emptyState is true, in which case all three are hidden. ERROR shows the
 * error view only when no feeds are loaded; otherwise it leaves the screen as it is and shows a
 * toast. EMPTY and the full-screen ERROR also hide the banner and hand touch handling back to the
 * list's parent.
 */
package app.profile.content

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

// Switches between the list, the empty view and the error view for each feed state
class FeedStateObserver(
    private val activity: FragmentActivity,
    private val feedFragment: ProfileFeedBaseFragment,
    private val feedController: FeedListController
) : Observer<FeedListState?> {
    override fun onChanged(t: FeedListState?) {
        // Null emissions are ignored, so the views keep whatever the previous emission set.
        if (t == null) return
        when (t) {
            FeedListState.NORMAL -> {
                // Each branch looks the views up again through the fragment's view. The non-null
                // casts throw if the view is gone or an id resolves to another type.
                val errorContainer: NetWorkErrorView = feedFragment.view?.findViewById<View>(
                    ViewIds.errorContainer
                ) as NetWorkErrorView
                errorContainer.visibility = View.GONE
                feedFragment.rootView.visibility = View.GONE
                val mainList: RecycleViewAtViewPager2 =
                    feedFragment.view?.findViewById<View>(ViewIds.mainList) as RecycleViewAtViewPager2
                mainList.visibility = View.VISIBLE
            }

            FeedListState.EMPTY -> {
                // The negated == true check treats a null emptyState like false, so an unset
                // emptyState still shows rootView.
                if (!(feedFragment.feedViewModel.emptyState.value == true)) {
                    val errorContainer: NetWorkErrorView = feedFragment.view?.findViewById<View>(
                        ViewIds.errorContainer
                    ) as NetWorkErrorView
                    errorContainer.visibility = View.GONE
                    feedFragment.rootView.visibility = View.VISIBLE
                    val mainList: RecycleViewAtViewPager2 =
                        feedFragment.view?.findViewById<View>(ViewIds.mainList) as RecycleViewAtViewPager2
                    mainList.visibility = View.GONE
                } else {
                    // With emptyState true, the error view, rootView and the list are all hidden.
                    val errorContainer: NetWorkErrorView = feedFragment.view?.findViewById<View>(
                        ViewIds.errorContainer
                    ) as NetWorkErrorView
                    errorContainer.visibility = View.GONE
                    feedFragment.rootView.visibility = View.GONE
                    val mainList: RecycleViewAtViewPager2 =
                        feedFragment.view?.findViewById<View>(ViewIds.mainList) as RecycleViewAtViewPager2
                    mainList.visibility = View.GONE
                }
                // Runs after either EMPTY branch, so the banner is hidden whichever view was
                // chosen.
                feedFragment.feedViewModel.bannerVisible.setValue(false)
                val mainList: RecycleViewAtViewPager2 =
                    feedFragment.view?.findViewById<View>(ViewIds.mainList) as RecycleViewAtViewPager2
                // Passing false lets the list's parent intercept touch events again now that the
                // list is hidden.
                mainList.parent.requestDisallowInterceptTouchEvent(false)
            }

            FeedListState.ERROR -> {
                // This reads the list from viewModel, not from feedViewModel, which holds the
                // banner and empty flags.
                val feedList: Collection<Feed>? = feedFragment.viewModel.feedList.value
                // A null list and an empty list are treated alike. Only when nothing has loaded
                // does the full-screen error replace the list; with one item or more, the loaded
                // items stay on screen.
                if (feedList == null || feedList.isEmpty()) {
                    val errorContainer: NetWorkErrorView = feedFragment.view?.findViewById<View>(
                        ViewIds.errorContainer
                    ) as NetWorkErrorView
                    errorContainer.visibility = View.VISIBLE
                    feedFragment.rootView.visibility = View.GONE
                    val mainList: RecycleViewAtViewPager2 =
                        feedFragment.view?.findViewById<View>(ViewIds.mainList) as RecycleViewAtViewPager2
                    mainList.visibility = View.GONE
                    feedFragment.feedViewModel.bannerVisible.setValue(false)
                    val mainList2: RecycleViewAtViewPager2 =
                        feedFragment.view?.findViewById<View>(ViewIds.mainList) as RecycleViewAtViewPager2
                    mainList2.parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // No visibility changes here. The views stay as the last NORMAL or EMPTY
                    // emission left them.
                    Toast.makeText(activity, R.string.loading_failed, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {}
        }
    }
}
