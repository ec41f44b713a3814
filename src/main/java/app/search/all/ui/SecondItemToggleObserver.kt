package app.search.all.ui

import androidx.lifecycle.Observer
import app.search.result.HashTagSelectable
import com.zensarel.hlg.ui.search.all.SearchResultAllFragment

/**
 * Updates the second search result section with the observed value and republishes the list.
 */
class SecondItemToggleObserver(
    private val fragment: SearchResultAllFragment
) : Observer<Int> {
    override fun onChanged(it: Int?) {
        val data = fragment.searchViewModel.stateHolders()
        val value = data.value
        // Requires an element at index 1, or a shorter list throws.
        value?.let { list ->
            (list as List<*>)[1].let { item ->
                (item as HashTagSelectable?)?.update(it)
            }
        }
        // Reassigning the same list tells observers about the in-place change.
        data.value = value
    }
}
