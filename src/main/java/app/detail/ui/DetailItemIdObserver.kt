/*
 * For a newly selected feed id that differs from the fragment's current id, turns on refreshing
 * and player loading. In every case, the id is passed to the selection callback, if one is set.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.DetailFragment

class DetailItemIdObserver(private val fragment: DetailFragment) : Observer<String> {

    override fun onChanged(feedId: String) {
        if (feedId != fragment.feedIdOf) {
            fragment.detailViewModelOf.setRefreshing(true)
            fragment.playerViewModelOf.loadingState.value = true
        }
        fragment.detailViewModelOf.feedListViewModel?.onFeedSelected?.invoke(feedId)
    }
}
