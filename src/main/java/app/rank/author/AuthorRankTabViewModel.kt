/*
 * Holds the state of one author ranking tab and loads it page by page from AuthorRankApi.
 * requestData blocks overlapping loads with the loadingInitial and loadingMore flags and sends
 * lastId as a paging cursor. On success it posts each author's follow status to the EventBus and
 * replaces or extends rankings. The reply also fills the notice, page number, more-data flag,
 * selected ranking and avatar LiveData, and loadState follows whether rankings ends up empty.
 */
package app.rank.author

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.AuthorRankApi
import app.api.requestApi
import app.feed.list.FeedListState
import app.follow.model.FollowStatus
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import com.zensarel.hlg.base.UserManager.UserSessionHolder
import com.zensarel.hlg.model.discovery.AuthorRankResp
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.model.main.feed.AvatarMediaInfo
import retrofit2.Response

class AuthorRankTabViewModel(application: Application) : AndroidViewModel(application) {
    val refreshSignal = MutableLiveData<Any>()
    val errorMessage = MutableLiveData<String>()
    val rankings = MutableLiveData<MutableList<AuthorRanking>>()
    /**
     * Paging cursor sent with each request; reset to "0" for initial load and refresh, and
     * replaced by the reply's lastId after each success.
     */
    var lastId = "0"               //分页id
    var noticeText = MutableLiveData<String>()
    var hasMoreData = MutableLiveData<Boolean>()


    var loadState = MutableLiveData<FeedListState>(FeedListState.NORMAL)
    val loadingMore = MutableLiveData<Boolean>(false)
    val loadingInitial = MutableLiveData<Boolean>(false)

    var pageNumber = MutableLiveData<Int>()
    val selectedRanking = MutableLiveData<AuthorRanking>()
    var avatarInfo = MutableLiveData<AvatarMediaInfo>()

    /**
     * 初始化 下拉刷新
     * @param type 0 初始化 1 下拉刷新 2 加载更多
     * @param tabId 作者Tab Id
     */
    fun requestData(type: Int, tabId: String) {
        if (type == 1 || type == 0) {
            lastId = "0"
        }
        // Any running load blocks a new request: a repeat of the running kind returns at once,
        // otherwise the other kind's flag is cleared and the call still returns. Example: a
        // refresh (1) while loadingMore is true sets loadingInitial false and sends nothing.
        if (loadingInitial.value == true || loadingMore.value == true) {
            if ((loadingInitial.value == true && type == 1) ||
                (loadingMore.value == true && type == 2)
            ) {
                return
            }
            if (loadingInitial.value == true) {
                loadingMore.value = false
            } else {
                loadingInitial.value = false
            }
            return
        }

        // Without a logged-in user no request is sent; only the flag for refresh or load-more is
        // cleared.
        if (!UserSessionHolder.isLoggedIn()) {
            when (type) {
                1 -> {
                    loadingInitial.value = false
                }
                2 -> {
                    loadingMore.value = false
                }
            }
            return
        }
        // Type 0 raises no flag, so it does not block later calls.
        when (type) {
            1 -> {
                loadingInitial.value = true
            }
            2 -> {
                loadingMore.value = true
            }
        }
        requestApi(
            this, hashMapOf("request_type" to type.toString()),
            requestCall = {
                AuthorRankApi.instance.fetchAuthorRank(lastId, tabId, 20)
            },
            isSuccess = { response: Response<AuthorRankResp> ->
                response.body()?.let {
                    // Follow states go out before the list is stored, so FollowEvent listeners get
                    // every listed author's status.
                    it.rankList.forEach { author ->
                        EventBus.get().post(
                            FollowEvent(
                                author.user.userId,
                                FollowStatus(author.user.followStatus, author.user.followMeStatus)
                            )
                        )
                    }
                    // Initial load and refresh replace the list. Load-more adds to the existing
                    // list object and reassigns it so observers fire, e.g. 20 held plus 20
                    // received gives 40. If rankings is null on load-more, the result stays null.
                    val new = when (type) {
                        0, 1 -> {
                            it.rankList.toMutableList()
                        }
                        // appends to the current list in place
                        else -> rankings.value?.also { list ->
                            list.addAll(it.rankList)
                        }
                    }
                    rankings.value = new
                    lastId = it.lastId
                    noticeText.value = it.notice
                    pageNumber.value = it.pageNumber
                    hasMoreData.value = it.hasMore
                    selectedRanking.value = it.selectedRanking
                    avatarInfo.value = it.avatarMediaInfo
                } ?: run {
                    // An empty body on load-more keeps the current list; for other types the list
                    // is cleared.
                    if (type == 2) {
                        return@run
                    }
                    rankings.value = null
                    loadState.value = FeedListState.EMPTY
                }
                if (rankings.value.isNullOrEmpty()) {
                    loadState.value = FeedListState.EMPTY
                } else {
                    loadState.value = FeedListState.NORMAL
                }
            },
            error = {
                errorMessage.value = it?.errorBody()?.string()
                loadState.value = FeedListState.ERROR
            },
            requestError = {
                loadState.value = FeedListState.ERROR
            },
            requestComplete = {
                if (type == 1) {
                    loadingInitial.value = false
                } else {
                    // Load-more and the flagless initial load (type 0) both end here by clearing
                    // loadingMore.
                    loadingMore.value = false
                }
            },
        )


    }
}
