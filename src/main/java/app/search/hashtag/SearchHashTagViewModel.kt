/*
 * Holds paged hashtag search state and loads each page through a request function that must be
 * assigned first. fetchHashTags refuses to overlap an active refresh or load-more. It sets the
 * matching busy flag and runs the request through requestApi. On success it replaces or appends
 * the list, updates the result, load and hasMore state, and stores the next cursor in tabType.
 */
package app.search.hashtag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.zensarel.hlg.model.search.SearchHashTagResp
import retrofit2.Response as E

class SearchHashTagViewModel(application: Application) : AndroidViewModel(application) {
    var requesting = MutableLiveData<Boolean>(false)
    /**
     * Must be set before fetchHashTags does anything. It is called with an empty map when
     * requestApi passes null.
     */
    var requestFunction: (suspend (HashMap<String, String>) -> E<SearchHashTagResp>)? = null
    val refreshing = MutableLiveData(false)
    val loadingMore = MutableLiveData(false)
    val hasMore = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var loadState = MutableLiveData(FeedListState.NORMAL)
    val searchPath = MutableLiveData("/app/search/result/all")
    /**
     * 1 when the latest response had hashtags, 0 when its list was null or empty.
     */
    var resultState = MutableLiveData(1)
    /**
     * Acts as the paging cursor: reset to "0" on first load or refresh, then replaced by each
     * successful response's cursor.
     */
    var tabType = "0"
    var hashTags = MutableLiveData<MutableList<HashTagDetail>>()

    // at: 0 = first load, 1 = refresh, anything else = load more
    fun fetchHashTags(
        at: Int
    ) {
        if (refreshing.value != true && loadingMore.value != true) {
            if (at == 0) {
                // Runs before the null check, so a first load resets the cursor even when no
                // request is made.
                tabType = "0"
            }
            if (requestFunction == null) return
            // A first load (0) takes the else branch, so it sets loadingMore rather than
            // refreshing.
            if (at == 1) {
                refreshing.value = true
                tabType = "0"
            } else {
                loadingMore.value = true
            }
            requestFunction?.also { f ->
                requesting.value = true
                requestApi(
                    block = { f(it ?: HashMap()) },
                    success = {
                        val data = it.body()
                        if (data != null) {
                            if (data.hashTagList.isNullOrEmpty()) {
                                resultState.value = 0
                            } else {
                                resultState.value = 1
                            }
                            if (at == 0 || at == 1) {
                                // Refresh and first load replace the list with a copy, or clear it
                                // to null when the response list is null.
                                hashTags.value = if (data.hashTagList != null) data.hashTagList
                                    ?.let { sourceList -> sourceList.toMutableList() } else {
                                    null
                                }

                            } else {
                                data.hashTagList?.also { list ->
                                    hashTags.value = hashTags.value.also {
                                        it?.addAll(list)
                                    }
                                }
                            }
                            // Judged on the whole list: a load-more returning 0 items after 20
                            // stays NORMAL, while a first load of 0 items is EMPTY.
                            if (hashTags.value.isNullOrEmpty()) {
                                loadState.value = FeedListState.EMPTY
                            } else {
                                loadState.value = FeedListState.NORMAL
                            }
                            hasMore.value = data.hasMore
                            tabType = data.cursor
                        }
                    },
                    failure = {
                        errorMessage.value = it?.errorBody()?.string()
                        loadState.value = FeedListState.ERROR
                    },
                    crash = {
                        loadState.value = FeedListState.ERROR
                    },
                    finally = {
                        requesting.value = false
                        if (at == 1) refreshing.value = false else loadingMore.value = false
                    }
                )
            }
        }
    }
}
