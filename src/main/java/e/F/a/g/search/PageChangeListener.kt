/*
 * Mirrors pager movement into the shared search view model. Scroll-state changes feed
 * hasMoreLiveData and mark the entry as "roll". Each selected page publishes its tab path and logs
 * a tab click event with the tab name, entry type, query and session id.
 */
package e.F.a.g.search

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.event.EventTracker

class PageChangeListener(@JvmField val fragment: SearchResultFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        // ViewPager reports 0 when idle, so any drag or settle sets the flag true, and
        // EnabledObserver then turns pull-to-refresh off.
        fragment.viewModel.hasMoreLiveData.value = state != 0
        if (state == 1) {
            // When a drag starts (1), the previous entry type, e.g. "click", is saved in
            // searchSource before being overwritten.
            fragment.viewModel.searchSource = fragment.viewModel.searchContent
            fragment.viewModel.searchContent = "roll"
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragment.viewModel.currentPathLiveData.value = fragment.viewModel.tabs[position].path
        val path = fragment.viewModel.tabs[position].path
        val str = when (path) {
            "/app/search/result/all" -> "all"
            "/app/search/result/user" -> "user"
            "/app/search/result/work" -> "work"
            "/app/search/result/hashtag" -> "hashtag"
            else -> ""
        }
        // After a swipe, searchKeyword gets back the entry type saved at drag start.
        if (fragment.viewModel.searchContent == "roll") {
            fragment.viewModel.searchKeyword = fragment.viewModel.searchSource
        }
        EventTracker.trackClick("ENTITY_TAB", "2129577", Bundle().apply {
            putString("tab_name", str)
            putString("enter_type", fragment.viewModel.searchContent)
            putString("query", fragment.sessionViewModel.queryLiveData.value)
            putString("search_session_id", fragment.viewModel.searchSessionId)
        })
    }
}
