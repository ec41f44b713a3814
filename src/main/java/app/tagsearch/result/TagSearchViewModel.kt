/*
 * Holds the paged state of a tag search result list and loads it through a caller-supplied request
 * function. loadTags hands that function to requestApi and, from its callbacks, replaces or
 * extends tags, sets state to NORMAL, EMPTY or ERROR, and updates hasMore and keyword. The
 * refreshing and loadingMore flags are set before a request and cleared in its finally callback;
 * while either is true, new calls are dropped. requestFunction must be assigned before loadTags
 * can issue a request.
 */
package app.tagsearch.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import com.zensarel.hlg.model.tagsearch.TagSticker
import retrofit2.Response as E

class TagSearchViewModel(application: Application) : AndroidViewModel(application) {
    val refreshing = MutableLiveData<Boolean>(false)
    val loadingMore = MutableLiveData<Boolean>(false)
    val hasMore = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val state = MutableLiveData<FeedListState>(FeedListState.NORMAL)
    val route = MutableLiveData<String>("/app/tagSearch/result/user")

    /**
     * Receives the parameter map that requestApi passes to the block; an empty map is used when it
     * passes null.
     */
    var requestFunction: (suspend (HashMap<String, String>) -> E<TagSearchResp>)? = null
    var keyword: String = "0"
    private var requestType = 1

    val tags = MutableLiveData<MutableList<TagSticker>>()

    // Type 1 refreshes, type 0 restarts from the first page, any other type appends the next page.
    fun loadTags(type: Int) {
        requestType = type
        // Only one load runs at a time, so a refresh asked for during a load-more is ignored, not
        // queued.
        if (refreshing.value == true || loadingMore.value == true) {
            return
        }
        if (type == 0) {
            keyword = "0"
        }
        // Type 0 also starts over from keyword "0", but it reports progress through loadingMore,
        // not refreshing.
        if (type == 1) {
            refreshing.value = true
            keyword = "0"
        } else {
            loadingMore.value = true
        }
        requestFunction?.let {
            requestApi(
                block = { request -> it(request ?: HashMap()) },
                crash = { e ->
                    state.value = FeedListState.ERROR
                },
                failure = {
                    errorMessage.value = it?.errorBody()?.string()
                    state.value = FeedListState.ERROR
                },
                success = { resp ->
                    resp.body()?.let { tagResp ->
                        if (type == 0 || type == 1) {
                            tags.value = tagResp.stickers?.toMutableList()
                        } else {
                            tagResp.stickers?.let {
                                // Appends in place, then assigns the same list back, because
                                // in-place changes don't notify observers; if no earlier load set
                                // a list, the page is not added.
                                tags.value?.addAll(it)
                                tags.value = tags.value
                            }
                        }
                        // A null stickers field on a restart leaves tags null, which counts as
                        // EMPTY here.
                        if (tags.value.isNullOrEmpty()) {
                            state.value = FeedListState.EMPTY
                        } else {
                            state.value = FeedListState.NORMAL
                        }
                        hasMore.value = tagResp.hasMore
                        keyword = tagResp.keyword
                    }
                },
                finally = {
                    if (type == 1) {
                        // Clears the same flag that was set for this type, so type 0 and append
                        // loads both clear loadingMore.
                        refreshing.value = false
                    } else {
                        loadingMore.value = false
                    }
                }
            )
        }
    }

}
