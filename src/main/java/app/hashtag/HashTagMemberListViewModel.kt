/*
 * Loads a hash tag's members page by page and exposes the list and its status as LiveData.
 * requestMemberList refuses to start while another request is refreshing or loading. Page 1 resets
 * the cursor and replaces the list, and any other page appends to it. The pageIndex the server
 * returns is sent with the next request, so pages must be requested in order.
 */
package app.hashtag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.model.main.feed.Fan
import app.api.HashTagService
import app.api.requestApi
import app.feed.list.FeedListState

class HashTagMemberListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Paging cursor kept as a string; page 1 resets it to "0" and each success replaces it with
     * the server's value.
     */
    var pageIndex = "0"
    val pageSize = "20"
    val fanList = MutableLiveData<MutableList<Fan>?>()
    val loading = MutableLiveData(false)
    val refreshing = MutableLiveData(false)
    val hasMore = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()
    val state = MutableLiveData(FeedListState.NORMAL)
    fun requestMemberList(page: Int, hashTagId: String) {
        // Only one request at a time
        if (refreshing.value == true || loading.value == true) return
        if (page == 1) {
            refreshing.value = true
            pageIndex = "0"
        } else {
            loading.value = true
        }
        requestApi(null, {
            val listApi = HashTagService.createService().getGroupMembers(
                hashTagId,
                pageIndex,
                pageSize
            );
            listApi;
        }, {
            val response = it
            if (response.body() != null) {
                val tagList = response.body()!!;
                pageIndex =
                    tagList.pageIndex
                // Page 1 starts from an empty list, while other pages keep what fanList already
                // holds; for example, 20 loaded plus 20 new gives 40.
                val data = if (page == 1) emptyList<Fan>() else fanList.value ?: emptyList();
                val allList = mutableListOf<Fan>();
                allList.addAll(data);
                allList.addAll(tagList.fans);
                fanList.value = allList;
                errorMessage.value =
                    null
                hasMore.value = tagList.hasMore;
                // An empty list shows EMPTY even when hasMore is true.
                state.value =
                    if (allList.isEmpty()) FeedListState.EMPTY else FeedListState.NORMAL
            } else {
                errorMessage.value = "data is null";
                state.value = FeedListState.ERROR;
            }
        }, {
            // This callback takes errorMessage from the response's error body text, which is null
            // when there is none.
            errorMessage.value = it?.errorBody()?.string()
            state.value =
                FeedListState.ERROR
        }, {
            // Sets ERROR without touching errorMessage, so any earlier message stays.
            state.value = FeedListState.ERROR
        }, {
            // Clears both busy flags; until this runs, requestMemberList returns at once.
            refreshing.value = false;
            loading.value = false;
        })
    }

}
