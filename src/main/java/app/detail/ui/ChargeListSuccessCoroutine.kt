/*
 * Applies a successful charge list page to the view model. It broadcasts each author's follow
 * status, replaces or appends the author list, then sets list state, has-more and cursor from the
 * result. The list state is set after the authors, so the state observer reads the new list.
 */
package app.detail.ui

import app.detail.ChargeListViewModel

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.main.feed.ChargeListResp
import retrofit2.Response

/**
 * A missing body changes nothing, so authors, list state and cursor keep their values.
 */
suspend fun ChargeListViewModel.onChargeListSuccess(requestType: Int, data: Response<ChargeListResp>) {
    data.body()?.let {
        // Every author in the page posts a follow event, including authors already in the list.
        it.authors.forEach { author ->
            EventBus.get().post(FollowEvent(
                author.userId,
                FollowStatus(author.followStatus, author.followMeStatus)
            ))
        }
        // request types 0 and 1 replace the list, others append to it
        when (requestType) {
            0,
            1 -> authors.value =
                it.authors.toMutableList()
            else -> authors.value = authors.value?.apply {
                addAll(it.authors)
            }
        }
        authors.value.let { authors ->
            if (authors.isNullOrEmpty()) {
                listState.value = FeedListState.EMPTY
            } else {
                listState.value = FeedListState.NORMAL
            }
        }
        hasMore.value = it.hasMore
        // A null cursor keeps the previous value, so the next request reuses it.
        it.cursor?.let { c -> cursor = c }
    }
}
