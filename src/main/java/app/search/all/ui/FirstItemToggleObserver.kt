package app.search.all.ui

import androidx.lifecycle.Observer
import e.F.a.g.search.FeedItemHolder
import app.search.result.all.SearchResultAllFragment

/**
 * Updates the first search result section with the observed value and republishes the list.
 */
class FirstItemToggleObserver(
    private val fragment: SearchResultAllFragment
) : Observer<Int> {
    override fun onChanged(it: Int?) {
        val data = fragment.searchViewModel.resultsLiveData
        val value = data.value
        // Requires an element at index 0, or a shorter list throws.
        value?.let { list ->
            (list as List<*>)[0].let { item ->
                (item as FeedItemHolder?)?.setStatus(it)
            }
        }
        // Reassigning the same list tells observers about the in-place change.
        data.value = value
    }
}
