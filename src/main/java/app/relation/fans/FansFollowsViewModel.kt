/*
 * Loads a paged list of fans through a pluggable requester and exposes the list, paging and
 * loading state as LiveData. The host sets requester, then calls requestUser. Each successful page
 * re-posts every returned fan's follow state on the event bus. It then replaces or extends the
 * list and stores the returned cursor for the next call.
 */
package app.relation.fans

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.main.feed.Fan
import com.zensarel.hlg.model.main.feed.FansResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response
import timber.log.Timber

class FansFollowsViewModel(application: Application) : AndroidViewModel(application) {
    companion object

    val listState = MutableLiveData(FeedListState.NORMAL)

    val loadingRefresh = MutableLiveData(false)

    val loadingMore = MutableLiveData(false)

    val errorMessage = MutableLiveData<String>()

    val fans = MutableLiveData<MutableList<Fan>>()

    /**
     * Paging token sent with each request. It is reset to "0" on refresh and replaced by the
     * response's cursor, or by an empty string when the response has none.
     */
    var cursor = "0"

    val pageSize = "20"

    val hasMore = MutableLiveData(false)

    /**
     * Set by the hosting screen to choose the endpoint; requestUser hands it to requestApi as the
     * request block.
     */
    var requester: (suspend (dataSource: HashMap<String, String>?)-> Response<FansResp>)? = null

    // requestType 1 refreshes from the first page; other values load the next page
    fun requestUser(requestType: Int) {
        Timber.tag("FansFollowsViewModel").d("requestUser $requestType")
        // Only one load runs at a time: while a refresh or load-more is pending, any new call
        // returns without requesting.
        if (loadingRefresh.value == true || loadingMore.value == true) {
            if (loadingRefresh.value == true && requestType == 1)return
            if (loadingMore.value == true && requestType == 2)return
            if (loadingRefresh.value == true) {
                loadingMore.value = false
            } else {
                loadingRefresh.value = false
            }
            return
        }
        if (requestType == 1) {
            loadingRefresh.value = true
            cursor = "0"
        } else {
            // Any type other than 1, including 0, is tracked by loadingMore.
            loadingMore.value = true
        }
        val launchRequest = requester ?: return
            requestApi(block = launchRequest, success = {
                it.body()?.run {
                    //回调
                    fans.forEach { fan ->
                        EventBus.instance.post(FollowEvent(fan.user.userId,
                            FollowStatus(fan.user.followStatus,fan.user.followMeStatus)))
                    }
                    // Types 1 and 0 replace the list, while any other type appends. For example,
                    // type 2 with 20 fans shown and 20 returned yields 40.
                    if (requestType == 1 || requestType == 0) {
                        this@FansFollowsViewModel.fans.value = fans.toMutableList()
                    } else {
                        this@FansFollowsViewModel.fans.value?.let { value ->
                            value.addAll(fans)
                        }
                        // addAll changes the list in place, which LiveData does not detect, so the
                        // same list is set again to notify observers.
                        this@FansFollowsViewModel.fans.value = this@FansFollowsViewModel.fans.value
                    }
                    // If no list was loaded yet, an append leaves it null, and this reports EMPTY.
                    if (this@FansFollowsViewModel.fans.value.isNullOrEmpty()) {
                        listState.value = FeedListState.EMPTY
                    } else {
                        listState.value = FeedListState.NORMAL
                    }
                    this@FansFollowsViewModel.hasMore.value = this.hasMore
                    this@FansFollowsViewModel.cursor = this.cursor.orEmpty()
                }
            }, failure = {
                errorMessage.value = it?.errorBody()?.string()
                listState.value = FeedListState.ERROR
            }, crash = {
                listState.value = FeedListState.ERROR
            }, finally = {
                Timber.tag("FansFollowsViewModel").d("requestUser finally $requestType")

                if (requestType == 1) {
                    // Cleared after success, failure or crash alike, so the guard above accepts
                    // the next request.
                    loadingRefresh.value = false
                } else {
                    loadingMore.value = false
                }
            })
    }
}
