/*
 * Loads tag search results in pages through a suspend request that callers supply, and publishes
 * them as LiveData for a list screen. Callers set requestAction first, then call requestData with
 * a type: 1 refreshes, 0 restarts from the first page without the refresh flag, and any other
 * value loads the next page. cursor is kept between calls, so each next-page request continues
 * where the last response ended. The refreshing or loadingMore flag blocks a second call of the
 * same kind until the last one finishes. Each response fills diyTag and stickers, and from them
 * sets listState and hasMore.
 */
package app.tagsearch.goods

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response as A

class TagSearchGoodsViewModel(application: Application) : AndroidViewModel(application) {

    val refreshing = MutableLiveData(false)
    val loadingMore = MutableLiveData(false)
    val hasMore = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val listState = MutableLiveData(FeedListState.NORMAL)
    val resultRoute = MutableLiveData("/app/tagSearch/result/brand")

    /**
     * Supplies the network call and must be set before requestData; while it is null, no request
     * is sent.
     */
    var requestAction: (suspend (HashMap<String, String>) -> A<TagSearchResp>)? = null
    var cursor = "0"
    var requestType = 1
    val diyTag = MutableLiveData<DiyTag?>(null)
    val stickers = MutableLiveData<MutableList<TagSticker>>()

    fun requestData(type: Int) {
        requestType = type
        // Type 1 is blocked only by a running refresh, and every other type, including 0, is
        // blocked by a running page load. For example, requestData(2) while loadingMore is true
        // returns at once.
        if ((type == 1 && refreshing.value == true) || (type != 1 && loadingMore.value == true)) {
            return
        }
        if (type == 0) {
            cursor = "0"
        }
        if (type == 1) {
            refreshing.value = true
            cursor = "0"
        } else {
            loadingMore.value = true
        }
        requestAction?.let { action ->
            requestApi(null, { action(it ?: HashMap()) }, { response ->
                response.body()?.let { data ->
                    // types 0 and 1 replace the list, any other type appends the next page
                    when (type) {
                        0, 1 -> {
                            diyTag.value = data.diyTag
                            stickers.value = data.stickers?.toMutableList()
                        }

                        else -> {
                            data.stickers?.let { datas ->
                                stickers.value?.let { oldList ->
                                    oldList.addAll(datas)
                                }
                                // The list was changed in place, so assigning it again makes
                                // LiveData notify observers. If no list existed yet, the value
                                // stays null.
                                stickers.value = stickers.value
                            }
                        }
                    }
                    // A null sticker list counts as empty; a custom tag alone keeps the list.
                    listState.value = if (stickers.value.isNullOrEmpty() && diyTag.value == null) {
                        FeedListState.EMPTY
                    } else {
                        FeedListState.NORMAL
                    }
                    hasMore.value = data.hasMore
                    // A null cursor keeps the previous one, so the next page request uses the same
                    // position again.
                    cursor = data.cursor ?: cursor
                }
            }, { error ->
                errorMessage.value = error?.errorBody()?.string()
                listState.value = FeedListState.ERROR
            }, {
                listState.value = FeedListState.ERROR
            }, {
                // Type 0 set loadingMore rather than refreshing, so it clears loadingMore here as
                // well.
                when (type) {
                    1 -> {
                        refreshing.value = false
                    }

                    else -> {
                        loadingMore.value = false
                    }
                }
            })
        }
    }
}
