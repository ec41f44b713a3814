package app.search.all.ui

import androidx.lifecycle.Observer
import e.F.a.g.search.FeedItemHolder
import app.search.result.all.SearchResultAllFragment

/**
 * Checks whether all search result sections are done loading;
 * if none is loading and any section's count is 0, calls reportNoResult().
 */
class ListLoadStateObserver(
    private val fragment: SearchResultAllFragment
) : Observer<List<FeedItemHolder>> {
    override fun onChanged(it: List<FeedItemHolder>) {
        // Needs at least three sections. Reports no result only once all three stop loading and at
        // least one is empty.
        if (!it[0].isLoading && !it[1].isLoading && !it[2].isLoading) {
            if (it[0].count == 0 || it[1].count == 0 || it[2].count == 0) {
                fragment.trackNoResult()
            }
        }
    }
}
