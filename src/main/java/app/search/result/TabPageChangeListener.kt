/*
 * Tracks paging in the search result view pager. A drag marks the pending entry as a swipe, and
 * each selected page updates the current path and logs a tab event with the tab name, entry type,
 * query and session id.
 */
package app.search.result

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import e.F.a.g.search.SearchResultFragment
import app.event.EventTracker

class TabPageChangeListener(private val fragment: SearchResultFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // True while the pager is dragging or settling, and false once it is idle.
        fragment.viewModel.hasMoreLiveData.value = state != ViewPager.SCROLL_STATE_IDLE
        // On drag start the previous searchContent is saved to searchSource before being replaced
        // by roll, so onPageSelected can pass it on.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.viewModel.searchSource = fragment.viewModel.searchContent
            fragment.viewModel.searchContent = "roll"
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragment.viewModel.currentPathLiveData.value = fragment.viewModel.tabs[position].path
        // A path outside these four gives an empty tab name.
        val tabName = when (fragment.viewModel.tabs[position].path) {
            "/app/search/result/all" -> "all"
            "/app/search/result/user" -> "user"
            "/app/search/result/work" -> "work"
            "/app/search/result/hashtag" -> "hashtag"
            else -> ""
        }
        // Only a swipe copies the pending type. searchContent stays "roll" until something else sets
        // it.
        if (fragment.viewModel.searchContent == "roll") {
            fragment.viewModel.searchKeyword = fragment.viewModel.searchSource
        }
        val extra = Bundle().apply {
            putString("tab_name", tabName)
            // After a swipe this value is roll.
            putString("enter_type", fragment.viewModel.searchContent)
            putString("query", fragment.sessionViewModel.queryLiveData.value)
            putString("search_session_id", fragment.viewModel.searchSessionId)
        }
        EventTracker.trackEvent("ENTITY_TAB",
            "2129577",
            extra)
    }
}
