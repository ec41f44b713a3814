/*
 * Pushes each new tag list to the controller, then sets the list state: null or empty gives EMPTY,
 * and anything else gives NORMAL, which the state observer turns into view visibility.
 */
package app.tagsearch.user

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.feed.list.FeedListState

class TagSearchUsersObserver(val fragment: TagSearchResultUserFragment): Observer<List<TagSticker>> {

    override fun onChanged(it: List<TagSticker>?) {
        fragment.controller.users = fragment.viewModel.tags.value
        if (it.isNullOrEmpty()) {
            fragment.viewModel.state.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.state.value = FeedListState.NORMAL
        }
    }
}
