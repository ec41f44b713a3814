package app.detail.ui

import app.feed.list.FeedListState
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.main.feed.ChargeListResp
import retrofit2.Response

/**
 * A missing body changes nothing, so feeds, display mode and cursor keep their values.
 */
suspend fun DetailViewModel.onChargeListSuccess(requestType: Int, data: Response<ChargeListResp>) {
    data.body()?.let {
        // Each returned author's follow state is posted on the event bus before the list changes.
        it.authors.forEach { author ->
            EventBus.get().post(FollowEvent(
                author.userId,
                FollowStatus(author.followStatus, author.followMeStatus)
            ))
        }
        // request types 0 and 1 replace the list, others append to it
        when (requestType) {
            0,
            1 -> feeds.value =
                it.authors.toMutableList()
            else -> feeds.value = feeds.value?.apply {
                addAll(it.authors)
            }
        }
        feeds.value.let { authors ->
            if (authors.isNullOrEmpty()) {
                displayMode.value = FeedListState.EMPTY
            } else {
                displayMode.value = FeedListState.NORMAL
            }
        }
        endReached.value = it.hasMore
        // The next requestChargeList call reads this cursor.
        setCursor(it.cursor)
    }
}
