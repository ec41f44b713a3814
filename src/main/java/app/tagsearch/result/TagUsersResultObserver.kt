/*
 * On each result, pushes the view model's current tags, not the delivered list, to the controller,
 * then sets the state to EMPTY for a null or empty result and NORMAL otherwise, which
 * LoadStateObserver turns into view visibility.
 */
package app.tagsearch.result

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.tagsearch.user.TagSearchResultUserFragment
import app.feed.list.FeedListState

class TagUsersResultObserver(
    private val fragment: TagSearchResultUserFragment
) : Observer<List<TagSticker>> {
    override fun onChanged(entries: List<TagSticker>?) {
        fragment.controller.users = fragment.viewModel.tags.value
        if (entries.isNullOrEmpty()) {
            fragment.viewModel.state.value = FeedListState.EMPTY
        } else {
            fragment.viewModel.state.value = FeedListState.NORMAL
        }
    }
}
