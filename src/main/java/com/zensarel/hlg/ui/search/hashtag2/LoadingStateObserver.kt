/*
 * Copies the requesting flag onto the loading field of the result item at index 1, then reassigns
 * the results list to its live data to notify observers.
 */
package com.zensarel.hlg.ui.search.hashtag2

import androidx.lifecycle.Observer
import e.F.a.g.search.FeedItemHolder

internal class LoadingStateObserver(
    private val fragment: SearchResultHashTagFragment
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val list = fragment.resultViewModel.resultsLiveData.value
        if (list != null) {
            val holder = list[1] as FeedItemHolder?
            if (holder != null) {
                holder.isLoading = value
            }
        }
        fragment.resultViewModel.resultsLiveData.value = list
    }
}
