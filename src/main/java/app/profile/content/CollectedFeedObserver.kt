/*
 * Handles the first collected-feed list once: it sets collectEnabled from whether items exist and,
 * when no more pages remain and items exist, queues CollectedScrollRunnable on the list view.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.main.content.profile.CollectedFragment

class CollectedFeedObserver(val fragment: CollectedFragment) : Observer<List<Feed>?> {

    override fun onChanged(t: List<Feed>?) {
        // Null and empty lists both clear collectEnabled.
        fragment.profileViewModel.collectEnabled.value = t.isNullOrEmpty().not()
        // A null hasMoreData or collectEnabled fails these exact comparisons, so no runnable is
        // queued.
        if (fragment.profileViewModel.hasMoreData.value == false && fragment.profileViewModel.collectEnabled.value == true) {
            val recyclerView = fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)
            recyclerView?.post(CollectedScrollRunnable(this))
        }
        // only the first emitted list is handled
        fragment.viewModel.feedList.removeObserver(this)
    }
}
