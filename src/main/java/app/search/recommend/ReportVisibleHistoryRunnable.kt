/*
 * Reports which search-history tags are on screen; the fragment posts it with a delay from
 * onResume. It counts the TagFlowLayout's visible items and pairs that count with the newest
 * histories. The list is reversed so the latest entry comes first, then cut to the visible count.
 */
package app.search.recommend

import android.os.Bundle
import app.base.SearchHistoryStore
import app.event.EventTracker
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.search.TagFlowLayout

class ReportVisibleHistoryRunnable(val fragment: SearchRecommendFragment) : Runnable {
    override fun run() {
        // The view may already be gone when this delayed task runs
        EventTracker.trackEvent(
            "SEARCH_HISTORY",
            "2550084",
            Bundle().apply {
                fragment.view?.findViewById<TagFlowLayout>(R.id.flowLayout)?.let {
                    putInt("query_num", it.getVisibleItemNum())
                }
                putString(
                    "query_name_LIST",
                    fragment.view?.findViewById<TagFlowLayout>(R.id.flowLayout)?.let { layout ->
                        val visibleItemNum = layout.getVisibleItemNum()
                        // With histories [a, b, c, d] and 2 visible tags, the reported string is
                        // built from [d, c].
                        SearchHistoryStore.history.value?.histories
                            ?.let { list -> list.reversed() }
                            ?.let { list -> list.take(visibleItemNum) }.toString()
                    }
                )
            }
        )
    }
}
