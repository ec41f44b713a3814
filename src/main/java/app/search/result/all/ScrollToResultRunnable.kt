/*
 * Scrolls the results list to the feed whose itemId equals the keyword; SearchResultObserver posts
 * it to the list.
 */
package app.search.result.all

import androidx.recyclerview.widget.RecyclerView
import app.flutter.channel.ViewIds
import com.google.android.material.appbar.AppBarLayout

class ScrollToResultRunnable(private val parent: SearchResultObserver, private val keyword: String?) :
    Runnable {
    override fun run() {
        // Does nothing unless the all-results page is the current route when the runnable runs.
        if (parent.fragment.searchViewModel.currentPathLiveData.value == "/app/search/result/all") {
            val feedList = parent.fragment.feedViewModel.feedList.value
            if (feedList != null) {
                val targetIndex = feedList.indexOfFirst {
                    it.itemId == keyword
                }

                // A match at index 0 leaves the app bar expanded; any later match collapses it
                // with animation.
                if (targetIndex > 0) {
                    parent.fragment.requireView()
                        .findViewById<AppBarLayout>(ViewIds.searchContainer)
                        .setExpanded(false, true)
                }
                // The scroll target is the feed index plus one; with no match, -1 + 1 = 0, so the
                // list scrolls to its top.
                parent.fragment.view?.findViewById<RecyclerView>(ViewIds.mainList)
                    ?.scrollToPosition(targetIndex + 1)
            }
        }

    }
}
