/*
 * Holds the hashtag ranking list and its paging, loading and list-state flags as LiveData, and
 * fetches pages through the assignable requestFunc. requestData rejects overlapping loads, raises
 * a loading flag and sends request_type to requestApi. On success it either replaces the list
 * (types 0 and 1) or appends to it (type 2), and publishes the cursor, update time and hasMore.
 * Failure and exception callbacks set the list state to ERROR, and the last callback clears the
 * loading flag for this request's kind.
 */
package app.rank.hashtag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.discovery.HashTagRankResp
import com.zensarel.hlg.model.discovery.HashTagRanking
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response as A

/**
 * HashTag排行榜页面ViewModel
 */
class HashTagRankViewModel(application: Application) : AndroidViewModel(application) {

    // LiveData for ranking data
    val rankingList = MutableLiveData<MutableList<HashTagRanking>?>()

    // 当前游标
    var cursor = "0"

    // LiveData for update time
    val updateTime = MutableLiveData<String?>()

    // LiveData for hasMore
    val hasMore = MutableLiveData<Boolean>()

    // LiveData for list state
    val listState = MutableLiveData<FeedListState>(FeedListState.NORMAL)

    // LiveData for loading states
    val loadingMore = MutableLiveData<Boolean>(false)
    val refreshing = MutableLiveData<Boolean>(false)

    // Error message LiveData
    val errorMessage = MutableLiveData<String?>()

    // API 请求函数
    var requestFunc: (suspend (HashMap<String, String>?) -> A<HashTagRankResp>)? = null

    // requestType 为 1 时刷新，为 2 时加载更多
    fun requestData(requestType: Int) {
        // 重置游标逻辑
        if (requestType == 0 || requestType == 1) {
            // Types 0 and 1 restart from the first page, so the cursor is reset before any guard
            // below can return.
            cursor = "0"
        }

        // 防重复请求逻辑
        if (refreshing.value == true || loadingMore.value == true) {
            // A second refresh during a refresh, or a second load-more during a load-more, is
            // dropped.
            if (refreshing.value == true && requestType == 1) return
            if (loadingMore.value == true && requestType == 2) return
            // 如果类型不匹配，取消当前加载
            if (refreshing.value == true) {
                // Reached when a load of the other kind is running: the opposite flag is cleared
                // and this request is not sent.
                loadingMore.value = false
            } else {
                refreshing.value = false
            }
            // In every mismatched case the new request is abandoned rather than queued.
            return
        }

        // 登录检查
        if (!UserManager.isLoggedIn()) {
            // 取消加载状态
            if (requestType == 1) {
                // Without a logged-in user no request is made, and the flag for the requested kind
                // is cleared so RefreshingObserver turns the swipe spinner off.
                refreshing.value = false
            } else if (requestType == 2) {
                loadingMore.value = false
            }
            return
        }

        // 设置加载状态
        if (requestType == 1) {
            // Raised before the call so the guard above rejects a second request of the same kind;
            // type 0 raises neither flag.
            refreshing.value = true
        } else if (requestType == 2) {
            loadingMore.value = true
        }

        // 构建请求参数
        val request = requestFunc ?: return
        // Returns here when requestFunc is unset, after the loading flag above has already been
        // raised.
        val localHashMap = HashMap<String, String>()
        // 传入request_type参数
        localHashMap["request_type"] = requestType.toString()

        // 调用 API
        requestApi(localHashMap, request, { resResponse ->
            // onSuccess
            val respRes = resResponse.body()
            // A successful response can still carry a null body, handled in the else branch.
            if (respRes != null) {
                // 数据处理和分页逻辑：加载更多时累加
                if (requestType == 0 || requestType == 1) {
                    // Refresh replaces the list with a new mutable copy of the page.
                    rankingList.value = respRes.rankList.toMutableList()
                } else {
                    // Load-more appends in place and re-posts the same list so observers fire: 20
                    // shown items plus a page of 20 gives 40. If the list is still null the page
                    // is dropped and null is posted.
                    val respUserNewList = rankingList.value
                    if (respUserNewList != null) {
                        respUserNewList.addAll(respRes.rankList)
                    }
                    rankingList.value = respUserNewList
                }

                // 更新游标和时间戳
                cursor = respRes.lastId
                // The server's lastId becomes the cursor for the next page.
                updateTime.value = respRes.updateTime
                hasMore.value = respRes.hasMore

            } else {
                // 空数据处理
                if (requestType != 2) {
                    // A null body clears the list only outside load-more; during load-more the
                    // items already shown are kept.
                    rankingList.value = null
                    listState.value = FeedListState.EMPTY
                }
            }

            // 更新状态
            if (rankingList.value.isNullOrEmpty()) {
                // The final state comes from the resulting list: null or empty gives EMPTY,
                // otherwise NORMAL, so a null body during load-more still ends in NORMAL when
                // items are shown.
                listState.value = FeedListState.EMPTY
            } else {
                listState.value = FeedListState.NORMAL
            }

        }, { resResponse ->
            // onFailure
            val errorBody = resResponse?.errorBody()?.string()
            // The raw error body, possibly null, goes to ErrorToastObserver, which only toasts on
            // non-null values.
            errorMessage.value = errorBody
            // ERROR makes LoadStateObserver show the error view when the list is empty, or a toast
            // when items are shown.
            listState.value = FeedListState.ERROR

        }, { _ ->
            // onException
            listState.value = FeedListState.ERROR

        }, {
            // finally
            if (requestType == 1) {
                // Clears the flag raised for this request; every type other than 1, including 0,
                // clears loadingMore.
                refreshing.value = false
            } else {
                loadingMore.value = false
            }
        })
    }
}
