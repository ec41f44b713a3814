/*
 * Loads brand results for a tag search one page at a time through a caller-supplied suspending
 * request function, and publishes them as LiveData for the screen. requestData picks a mode from
 * requestType: 0 and 1 both restart from page key "0" and replace the list, and any other value
 * appends the next page. refreshing and loadingMore together act as one busy gate that drops
 * overlapping calls. A successful response updates stickers, diyTag, hasMore and pageKey. A
 * failure or crash only moves state to ERROR, and a failure also records the error body text.
 */
package app.tagsearch.result.brand

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.api.requestApi

import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

import retrofit2.Response as A

class TagSearchResultBrandViewModel(application: Application) : AndroidViewModel(application) {
    val refreshing: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingMore: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasMore: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val state: MutableLiveData<FeedListState> = MutableLiveData(FeedListState.NORMAL)
    val routePath: MutableLiveData<String> = MutableLiveData("/app/tagSearch/result/brand")

    /**
     * Cursor for the next page. Modes 0 and 1 reset it to "0", and a response replaces it only
     * when it carries a cursor.
     */
    var pageKey: String = "0"
    /**
     * Last mode passed to requestData, stored even when the busy check then drops the call.
     */
    private var requestType: Int = 0
    val stickers: MutableLiveData<MutableList<TagSticker>> = MutableLiveData()

    val diyTag: MutableLiveData<DiyTag?> = MutableLiveData(null)
    /**
     * Must be assigned before requestData, which sends nothing while it is null. It takes the
     * request parameter map and returns the raw Retrofit response.
     */
    var requestFunction: (suspend (HashMap<String, String>) -> A<TagSearchResp>)? = null


    fun requestData(requestType: Int) {
        this.requestType = requestType
        // 正在刷新或者加载更多导致无法加载
        if ((refreshing.value == true) || (loadingMore.value == true)) {
            return
        }

        // Mode 0 restarts paging but raises loadingMore, not refreshing, because it falls into the
        // else branch below.
        if (requestType == 0) {
            pageKey = "0"
        }
        if (requestType == 1) {
            refreshing.value = true
            pageKey = "0"
        } else {
            loadingMore.value = true
        }
        // Copied to a local so the lambda calls a fixed non-null function even if the property is
        // reassigned.
        val function = requestFunction
        if (function != null) {
            requestApi(
                block = { function(it ?: HashMap()) },
                success = { response ->
                    response.body()?.let { resp ->
                        if (requestType == 0 || requestType == 1) {
                            // Replaces the list; a null list in the response clears it and,
                            // without a custom tag, the state becomes EMPTY.
                            diyTag.value = resp.diyTag
                            stickers.value = resp.stickers?.toMutableList()
                        } else {
                            resp.stickers?.let {
                                // Appending needs an existing list; while stickers is still null
                                // the page is dropped.
                                stickers.value?.addAll(it)
                                // Reassigning the same list makes LiveData notify observers of the
                                // in-place append.
                                stickers.value = stickers.value
                            }
                        }
                        // Example: a first page with no stickers and no diyTag gives EMPTY, while
                        // the same page with a diyTag gives NORMAL.
                        state.value = if (stickers.value.isNullOrEmpty() && diyTag.value == null) FeedListState.EMPTY
                        else FeedListState.NORMAL
                        hasMore.value = resp.hasMore
                        // A null cursor leaves pageKey unchanged.
                        pageKey = resp.cursor ?: pageKey
                    }
                },
                failure = {
                    errorMessage.value = it?.errorBody()?.string()
                    state.value = FeedListState.ERROR
                },
                crash = {
                    state.value = FeedListState.ERROR
                },
                finally = {
                    if (requestType == 1) {
                        // Clears the same flag the request raised: refreshing for mode 1,
                        // loadingMore for every other mode.
                        refreshing.value = false
                    } else {
                        loadingMore.value = false
                    }
                })
        }
    }


}
