/*
 * Pushes the hashtag list into the fragment's controller whenever the observed list changes.
 */
package app.search.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment

class HashTagListObserver(val fragment: SearchResultHashTagFragment) : Observer<List<HashTagDetail>> {

    override fun onChanged(list: List<HashTagDetail>?) {
        // The emitted list is ignored; the current value of viewModel.hashTags is read instead,
        // which may be null.
        fragment.controller.setHashTags(fragment.viewModel.hashTags.value)
    }
}
