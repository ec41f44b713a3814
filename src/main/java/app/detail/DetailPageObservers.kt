package app.detail

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.event.EventTracker
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.NextLayout
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.detail.DetailFragment
import com.zensarel.hlg.ui.detail.DetailHeaderView

/** The garnebex top tabs follow the shown sub-page. */
class PageIndexObserver(private val fragment: DetailFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.requireView().findViewById<TopNavigation>(R.id.topTabLayout).moveIndicatorTo(value)
    }
}

/** Logs the exposure of a post's tag. */
class TagTracker(private val fragment: DetailFragment) : Observer<Feed> {
    override fun onChanged(value: Feed) {
        EventTracker.trackExposure(value.itemId, "DETAIL_TAG", android.os.Bundle().apply {
            putString("work_id", value.itemId)
            putString("hashtag_id", value.hashTag?.id)
            putString("page_source", fragment.sharedViewModel.pageSource())
        })
    }
}

/** Binds the header pager (one author header per post) to the posts shown. */
class TitleObserver(private val fragment: DetailFragment) : Observer<List<Feed>> {
    override fun onChanged(value: List<Feed>) {
        val header = fragment.requireView().findViewById<DetailHeaderView>(R.id.detailHeader)
        header.bindFeeds(fragment.sharedViewModel.feedList(), fragment)
        header.viewPager.setCurrentItem(fragment.sharedViewModel.currentPosition(), false)
    }
}

/** The header shows once the page is ready. */
class ReadyObserver(private val fragment: DetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.requireView().findViewById<DetailHeaderView>(R.id.detailHeader).visibility =
            if (value) View.VISIBLE else View.INVISIBLE
    }
}

/** Hands the vertical pager's scroll state to the view model. */
class PageScrollListener(private val fragment: DetailFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        fragment.sharedViewModel.detailState().value = state
    }
}

/** The Next button hides its text while the pager moves and comes back when it settles. */
class DetailStateObserver(private val fragment: DetailFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        val next = fragment.requireView().findViewById<NextLayout>(R.id.nextLayout)
        if (value == ViewPager2.SCROLL_STATE_IDLE) next.restoreOrSnap() else next.hideText()
    }
}

/** Outside tab state 0 the pages scroll alone, without passing on to the parent. */
class TabStateObserver(private val fragment: DetailFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.requireView().findViewById<NestedScrollViewPager2>(R.id.detailVerticalPager).setDisableContinueScroll(value != 0)
    }
}

class NextEnabledObserver(private val fragment: DetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.requireView().findViewById<NextLayout>(R.id.nextLayout).setShowNextButton(value)
    }
}

/** Pull-to-refresh reloads the tab the page shows. */
class PublishViewModel(private val fragment: DetailFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.sharedViewModel.sourceViewModel()?.loadFeeds(0)
            ?: run { fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false }
    }
}

class RefreshObserver(private val fragment: DetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = value
    }
}

/** The red dot on the shown tab in the garnebex top navigation. */
class RedDotObserver(private val fragment: DetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val tabId = fragment.sharedViewModel.listViewModel()?.tabId() ?: return
        fragment.requireView().findViewById<TopNavigation>(R.id.topTabLayout).setRedDotVisible(tabId, value)
    }
}
