/*
 * Refreshes the hashtag result section when the hashtag list changes and then re-evaluates the
 * fragment's error state.
 */
package app.search.all.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.HashTagDetail
import app.search.result.all.SearchResultAllFragment
import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagController

/**
 * Updates the hashtag result list and error state.
 */
class HashTagListObserver(
    private val fragment: SearchResultAllFragment,
    private val hashTagController: SearchResultHashTagController
) : Observer<List<HashTagDetail>> {
    override fun onChanged(it: List<HashTagDetail>?) {
        // The emitted list is ignored; the controller reads the current value from the view model
        // instead.
        hashTagController.setHashTags(fragment.hashTagViewModel.hashTags().value)
        fragment.updateErrorState()
    }
}
