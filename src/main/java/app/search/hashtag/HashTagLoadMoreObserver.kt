/*
 * Sets the selected flag of the second result entry from each emitted boolean, then re-posts the
 * results list so its observers see the change.
 */
package app.search.hashtag

import androidx.lifecycle.Observer
import e.F.a.g.search.FeedItemHolder
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment

class HashTagLoadMoreObserver(val fragment: SearchResultHashTagFragment) : Observer<Boolean> {

    override fun onChanged(bool: Boolean?) {
        val tabs = fragment.resultViewModel.resultsLiveData
        val value = fragment.resultViewModel.resultsLiveData.value
        val list = value as List<*>?
        if (list != null) {
            // Index 1 needs at least two entries; a shorter list throws.
            val hashTagSelectable = list[1] as FeedItemHolder?
            if (hashTagSelectable != null) {
                // A null emission throws here, but only when that entry exists.
                hashTagSelectable.isSelected = bool!!
            }
        }
        // Writing the same list back re-emits it, because its contents changed in place rather
        // than by replacement.
        tabs.value = value
    }
}
