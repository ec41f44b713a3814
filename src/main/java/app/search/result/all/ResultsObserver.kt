package app.search.result.all

import androidx.lifecycle.Observer
import e.F.a.g.search.FeedItemHolder

/**
 * The sections' request states (user, hashtag, posts): once none of the three is loading, the
 * result is reported. A list shorter than three is left alone.
 */
class ResultsObserver(private val fragment: SearchResultAllFragment) : Observer<List<FeedItemHolder>> {
    override fun onChanged(list: List<FeedItemHolder>?) {
        if (list == null || list.size < 3) return
        if (!list[0].isLoading && !list[1].isLoading && !list[2].isLoading) {
            fragment.trackNoResult()
        }
    }
}
