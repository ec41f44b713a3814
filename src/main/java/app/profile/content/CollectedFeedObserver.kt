package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.profile.CollectedFragment

class CollectedFeedObserver(val fragment: CollectedFragment) : Observer<List<Feed>?> {

    override fun onChanged(t: List<Feed>?) {
        // Null and empty lists both clear isPageScrolling.
        fragment.parentViewModel.isPageScrolling.value = t.isNullOrEmpty().not()
        if (fragment.parentViewModel.hasMore.value == false && fragment.parentViewModel.isPageScrolling.value == true) {
            // Posted, so the reset runs after this callback on the view's thread; a missing list
            // skips it.
            val recyclerView = fragment.`_$_findCachedViewById`(R.id.mainList) as RecycleViewAtViewPager2?
            recyclerView?.post(CollectedScrollRunnable(this))
        }
        // only the first emitted list is handled
        fragment.viewModel.publicProfileRequest.removeObserver(this)
    }
}
