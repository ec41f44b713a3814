/*
 * Loads hashtag search results through a suspend request that the caller assigns to searchRequest,
 * and exposes the list, paging flags and screen state as LiveData. Set searchRequest before
 * calling requestData. A call is ignored while a refresh or load-more is still running. Results
 * replace the list on an initial load or refresh and are appended otherwise, and the response
 * cursor is kept for the next page.
 */
package com.zensarel.hlg.ui.search.hashtag2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.zensarel.hlg.model.search.SearchHashTagResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response

class SearchResultHashTagViewModel(application: Application) : AndroidViewModel(application) {

    val refreshing = MutableLiveData(false)                                          // 是否在刷新
    val loadingMore = MutableLiveData(false)                                          // 是否在加载更多
    val hasMore = MutableLiveData<Boolean>()                                          // 是否有更多
    val errorMessage = MutableLiveData<String>()
    var state = MutableLiveData(FeedListState.NORMAL)
    val route = MutableLiveData("/app/search/result/all")
    var requesting = MutableLiveData(false)
    var page = MutableLiveData(1)
    /**
     * "0" starts from the first page; after a successful response it holds the cursor the server
     * returned.
     */
    var cursor = "0"
    var hashTags = MutableLiveData<MutableList<HashTagDetail>?>()

    // 标签话题列表data
    var searchRequest: (suspend (HashMap<String, String>) -> Response<SearchHashTagResp>)? = null

    // 请求数据  0加载，1刷新，其他加载更多
    fun requestData(requestType: Int) {
        val refresh = refreshing.value
        val loadMore = loadingMore.value
        // Prevents overlapping requests, because the finally block below is what clears these
        // flags.
        if (refresh == true || loadMore == true) return

        if(requestType==0){
            cursor = "0"
        }

        if (searchRequest == null) return

        if (requestType == 1) {
            refreshing.value = true
            cursor = "0"
        } else {
            // Type 0 also lands here, so an initial load is tracked by loadingMore even though it
            // replaces the list.
            loadingMore.value = true
        }

        searchRequest?.let {
            requesting.value = true
            requestApi(block = { map -> it(map ?: HashMap()) }, success = {
                val feedResult = it.body()
                feedResult?.let {
                    val isEmpty = it.hashTags.isNullOrEmpty()
                    // Set to 0 when the response has no tags and to 1 otherwise.
                    page.value = if (isEmpty) 0 else 1
                    if (requestType == 0 || requestType == 1) {
                        hashTags.value = it.hashTags?.toMutableList()
                    } else {
                        it.hashTags?.let { it1 ->
                            val list = hashTags.value
                            // If no earlier load set the list, list is null and the new items are
                            // not kept.
                            list?.addAll(it1)
                            // Reassigning the value notifies observers; changing the list in place
                            // alone does not.
                            hashTags.value = list
                        }
                    }
                    state.value =
                        if (hashTags.value.isNullOrEmpty()) FeedListState.EMPTY else FeedListState.NORMAL
                    hasMore.value = feedResult.hasMore
                    cursor = feedResult.cursor
                }
            }, failure = {
                errorMessage.value = it?.errorBody()?.string()
                state.value = FeedListState.ERROR
            }, crash = {
                state.value = FeedListState.ERROR
            }, finally = {
                requesting.value = false
                if (requestType == 1) {
                    refreshing.value = false
                } else {
                    loadingMore.value = false
                }
            })
        }

    }
}
