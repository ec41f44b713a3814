/*
 * On each change, hands the controller the hashtag list read back from the view model, not the
 * passed value.
 */
package com.zensarel.hlg.ui.search.hashtag2

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.HashTagDetail

internal class HashTagsObserver(private val fragment: SearchResultHashTagFragment) :
    Observer<List<HashTagDetail>?> {
    override fun onChanged(value: List<HashTagDetail>?) {
        fragment.controller.setHashTags(fragment.viewModel.hashTags.value)
    }
}
