package app.search.all.ui

import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import app.search.result.all.SearchResultAllFragment

/**
 * Scrolls the feed list to the feed with the observed id, posted to the list view.
 */
class ScrollToFeedObserver(
    val fragment: SearchResultAllFragment
) : Observer<String> {
    override fun onChanged(it: String?) {
        // Posting runs the scroll after the list's queued work. With no view, the request is
        // dropped.
        fragment.view?.findViewById<EpoxyRecyclerView>(R.id.mainList)
            ?.post(ScrollToFeedRunnable(this, it))
    }
}
