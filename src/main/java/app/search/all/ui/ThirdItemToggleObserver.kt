package app.search.all.ui

import androidx.lifecycle.Observer
import e.F.a.g.search.FeedItemHolder
import app.search.result.all.SearchResultAllFragment

/**
 * Updates the third search result section with the observed value and republishes the list.
 */
class ThirdItemToggleObserver(
    private val fragment: SearchResultAllFragment
) : Observer<Int> {
    override fun onChanged(it: Int?) {
        val data = fragment.searchViewModel.resultsLiveData
        val value = data.value
        // Requires an element at index 2, or a shorter list throws.
        value?.let { list ->
            (list as List<*>)[2].let { item ->
                (item as FeedItemHolder?)?.setStatus(it)
            }
        }
        // Reassigning the same list tells observers about the in-place change.
        data.value = value
    }
}
