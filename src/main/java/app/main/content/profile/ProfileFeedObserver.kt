/*
 * Handles the first feed list delivered to a profile content fragment. It records whether any
 * feeds exist, posts one task that sets tabChanged, then detaches from feedList. On the home
 * profile the reset-loading task runs; elsewhere a non-empty list posts the reset-empty task and
 * an empty list posts the loading task.
 */
package app.main.content.profile

import androidx.lifecycle.Observer

import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

class ProfileFeedObserver(val contentFragment: ProfileFeedBaseFragment) : Observer<List<Feed>> {

    override fun onChanged(feeds: List<Feed>?) {
        // Null and empty both store false, so off the home profile an empty list leads to
        // ShowLoadingTask below.
        contentFragment.profileViewModel.publishNum.setValue(!(feeds == null || feeds.isEmpty()))
        if (contentFragment.isFromHomeProfile()) {
            // Tasks are posted to the list so they run on the UI thread. If the view or list is
            // missing, nothing is posted, yet the observer still detaches.
            val list: RecycleViewAtViewPager2? = contentFragment.view?.findViewById(ViewIds.mainList)
            if (list != null) {
                list.post(ResetLoadingTask(this))
            }
        } else {
            if (contentFragment.profileViewModel.publishNum.value == true) {
                val list: RecycleViewAtViewPager2? = contentFragment.view?.findViewById(ViewIds.mainList)
                if (list != null) {
                    list.post(ResetEmptyTask(this))
                }
            } else {
                val list: RecycleViewAtViewPager2? = contentFragment.view?.findViewById(ViewIds.mainList)
                if (list != null) {
                    list.post(ShowLoadingTask(this))
                }
            }
        }
        // Detaches from the feed list after its first delivery, so later changes are not handled
        // here.
        contentFragment.viewModel.feedList.removeObserver(this)
    }
}
