/*
 * Loads hashtag search stickers page by page through a caller-supplied suspend function and
 * publishes the list, paging and error status as LiveData. requestData raises a refresh or
 * load-more flag and calls requestApi. On success it replaces or extends the stickers and updates
 * list state, hasMore and cursor. Its finally callback clears the flag it raised.
 */
package app.tagsearch.hashtag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response as A

class HashTagSearchResultViewModel(application: Application) : AndroidViewModel(application) {

    val refreshing = MutableLiveData(false)
    val loadingMore = MutableLiveData(false)
    val hasMore = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val listState = MutableLiveData(FeedListState.NORMAL)
    val route = MutableLiveData<String?>("/app/tagSearch/result/hashtag")
    /**
     * Paging position: types 0 and 1 reset it to "0", and each successful response with a cursor
     * replaces it.
     */
    var cursor: String = "0"
    private var requestType = 1
    /**
     * Must be set before requestData is called; while it is null, no request is sent.
     */
    var requestFunction: (suspend (HashMap<String, String>) -> A<TagSearchResp>)? = null

    val tagStickers = MutableLiveData<MutableList<TagSticker>>()

    fun requestData(type: Int) {
        requestType = type
        // A call made while a refresh or load-more is running is dropped, so requests from this
        // method do not overlap.
        if (refreshing.value == true || loadingMore.value == true) return

        if (type == 0) cursor = "0"
        // Only type 1 counts as a refresh; every other type, 0 included, is tracked as loading more
        if (type == 1) {
            refreshing.value = true
            cursor = "0"
        } else {
            loadingMore.value = true
        }

        requestFunction?.let { requestFunction ->
            requestApi(
                null,
                { requestFunction(it ?: HashMap()) },
                { response ->
                    val resp = response.body()
                    if (resp != null) {
                        // Types 0 and 1 replace the list with this page, and any other type
                        // appends to it.
                        if (type == 0 || type == 1) {
                            tagStickers.value = resp.stickers?.toMutableList()
                        } else {
                            resp.stickers?.let {
                                // Appending changes the current list and assigns it back so
                                // observers are notified. For example, 20 held plus 10 received
                                // gives 30. If no list was loaded yet, the page is dropped.
                                val stickers = tagStickers.value
                                stickers?.addAll(it)
                                tagStickers.value = stickers
                            }
                        }

                        if (tagStickers.value.isNullOrEmpty()) {
                            listState.value = FeedListState.EMPTY
                        } else {
                            listState.value = FeedListState.NORMAL
                        }

                        hasMore.value = resp.hasMore
                        // A null cursor keeps the previous value.
                        cursor = resp.cursor ?: cursor
                    }
                },
                { error ->
                    errorMessage.value = error?.errorBody()?.string()
                    listState.value = FeedListState.ERROR
                },
                { listState.value = FeedListState.ERROR },
                finally = {
                    if (type == 1) refreshing.value = false
                    else loadingMore.value = false
                }
            )
        }
    }
}
