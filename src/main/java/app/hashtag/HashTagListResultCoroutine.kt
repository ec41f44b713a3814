/*
 * Applies a list response to the view model. It posts a follow event per item, then replaces or
 * extends the list by requestType. It then sets the load state, hasMore and the paging cursor. A
 * response without a body changes nothing.
 */
package app.hashtag

import com.zensarel.hlg.model.hashtag.HashTagListResp
import app.feed.list.FeedListState
import app.follow.model.FollowStatus
import app.base.event.EventBus
import app.base.event.model.FollowEvent2
import retrofit2.Response as E

class HashTagListResultCoroutine(
    private val viewModel: HashTagListViewModel,
    private val requestType: Int
) {

    suspend operator fun invoke(response: E<HashTagListResp>, ) {
        response.body()?.run {
            list?.forEach {
                // Status 0 is posted for followed items and 1 for the rest.
                EventBus.get().post(FollowEvent2(it.hashTagId, FollowStatus(if (it.isFollowed) 0 else 1)))
            }

            // request types 0 and 1 replace the list, any other type appends to it
            if (requestType == 0 || requestType == 1)
                viewModel.hashTagList.value = list?.let { it.toMutableList() }
            else {
                val value = viewModel.hashTagList.value
                // Appending changes the existing list in place, and reassigning it notifies
                // observers. With no list yet, the new items are dropped.
                list?.let { value?.addAll(it) }
                viewModel.hashTagList.value = value
            }

            // State is EMPTY when the list is null or has no rows after the update, otherwise
            // NORMAL.
            if (viewModel.hashTagList.value.isNullOrEmpty())
                viewModel.loadState.value = FeedListState.EMPTY
            else
                viewModel.loadState.value = FeedListState.NORMAL

            viewModel.hasMore.value = hasMore
            // A missing cursor resets the offset to "0", so the next request starts from that
            // offset.
            viewModel.offset = cursor ?: "0"
        }

    }
}
