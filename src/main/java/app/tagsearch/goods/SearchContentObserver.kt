/*
 * Scrolls the result list back to the first item whenever the search text changes. It does nothing
 * while the fragment has no view.
 */
package app.tagsearch.goods

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.R

class SearchContentObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<String> {
    override fun onChanged(it: String) {
        fragment
            .view
            ?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.scrollToPosition(0)
    }
}
