/*
 * Loads pages of authors for a feed item through LikeListApi and exposes the list, the paging
 * flags and the list state as LiveData. requestChargeList refuses to start while a refresh or
 * load-more is pending. For a request type of 1 it resets the cursor first. On success it posts
 * each author's follow status on the EventBus, then either replaces the list or appends to it. The
 * cursor is carried between calls and is advanced from each response. Both busy flags are cleared
 * in finally, whatever the outcome.
 */
package app.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.LikeListApi
import app.api.requestApi
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class ChargeListViewModel(application: Application) : AndroidViewModel(application) {
    val pageSize = "20"
    var cursor = "0"
    val authors = MutableLiveData<MutableList<Author>>()
    val loadingMore = MutableLiveData(false)
    val refreshing = MutableLiveData(false)
    val hasMore = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()
    val listState = MutableLiveData(FeedListState.NORMAL)

    fun requestChargeList(requestType: Int, feedItemId: String) {
        // A call made while a request is still pending is dropped rather than queued, so the
        // cursor cannot be read by two overlapping requests.
        if (refreshing.value == true || loadingMore.value == true) {
            return
        }
        // 1 restarts from the first page, anything else loads the next one
        when (requestType) {
            1 -> {
                refreshing.value = true
                cursor = "0"
            }

            else -> {
                loadingMore.value = true
            }
        }
        requestApi(block = {
            LikeListApi.provider.getApi().getItemLikeList(feedItemId, pageSize, cursor)
        }, success = {
            val resp = it.body()
            if (resp != null) {
                for (author in resp.authors) {
                    EventBus.get().post(FollowEvent(author.userId, FollowStatus(author.followStatus, author.followMeStatus)))
                }
                // types 0 and 1 replace the list, other types append the page
                if (requestType == 0 || requestType == 1) {
                    authors.value = ArrayList(resp.authors)
                } else {
                    // If the list has never been set, the safe call skips addAll and the value
                    // stays null, so the state check below reports EMPTY.
                    authors.value?.addAll(resp.authors)
                    // Assigning the same list back is what notifies observers, because adding
                    // items to the held list alone does not trigger LiveData.
                    authors.value = authors.value
                }
                if (authors.value.isNullOrEmpty()) {
                    listState.value = FeedListState.EMPTY
                } else {
                    listState.value = FeedListState.NORMAL
                }
                hasMore.value = resp.hasMore
                // A null cursor in the response keeps the previous one, so the next load-more
                // repeats that cursor.
                cursor = resp.cursor ?: cursor
            }
        }, failure = {
            errorMessage.value = it?.errorBody()?.string()
            listState.value = FeedListState.ERROR
        }, crash = {
            listState.value = FeedListState.ERROR
        }, finally = {
            refreshing.value = false
            loadingMore.value = false
        })
    }
}
