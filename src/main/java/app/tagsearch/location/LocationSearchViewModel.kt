package app.tagsearch.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import com.zensarel.hlg.model.tagsearch.TagSticker
import retrofit2.Response as E

/**
 * Holds the search result list and its paging state; only one request runs at a time, guarded by
 * the refresh and load-more flags.
 */
class LocationSearchViewModel(application: Application) : AndroidViewModel(application) {
    val refreshLiveData = MutableLiveData(false)
    val loadMoreLiveData = MutableLiveData(false)
    val hasMoreLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    var stateLiveData = MutableLiveData(FeedListState.NORMAL)
    val routeLiveData = MutableLiveData("/app/tagSearch/result/location")

    var loadingLiveData = MutableLiveData(false)
    private var requestType: Int = 0
    var pageCursor: String = "0"
    var searchRequest: (suspend (HashMap<String, String>) -> E<TagSearchResp>)? = null
    var loading = false
    var stickersLiveData = MutableLiveData<MutableList<TagSticker>>()
    var diyTagLiveData = MutableLiveData<DiyTag?>(null)
    /** Whether the page shows the row asking for the location permission. */
    val emptyState = MutableLiveData<Boolean>()
    /** True while the place of the phone is not known: the results are a plain search, not nearby places. */
    var locationRequested = false
    /** Set when a search of nearby places should run again (the permission was given or the text was cleared). */
    val searchFlag = MutableLiveData<Boolean?>()

    // Types 0 and 1 restart from the first page and replace the list, other types append to it.
    // Type 1 uses the refresh flag, all other types the load-more flag.
    fun loadTags(type: Int) {
        // Recorded before the busy check, so it changes even when this call is dropped.
        requestType = type
        // A request already in flight, of either kind, makes this call a no-op; nothing is queued.
        if (refreshLiveData.value == true || loadMoreLiveData.value == true) {
            return
        }
        // Type 0 restarts paging without raising the refresh flag.
        if (type == 0) {
            pageCursor = "0"
        }
        if (type == 1) {
            refreshLiveData.value = true
            pageCursor = "0"
        } else {
            loadMoreLiveData.value = true
        }
        searchRequest?.let {
            requestApi(
                block = { request -> it(request ?: HashMap()) },
                success = { resp: E<TagSearchResp> ->
                    resp.body()?.let {
                       if (type == 0 || type == 1) {
                            diyTagLiveData.value = it.diyTag
                            stickersLiveData.value = it.stickers?.toMutableList()
                        } else {
                            it.stickers?.let { stickers ->
                                val result = stickersLiveData.value
                                result?.addAll(stickers)
                                stickersLiveData.value = result
                            }
                        }
                        // EMPTY when the merged list is null or has no items and no custom tag is offered, for any type.
                        stateLiveData.value =
                            if (stickersLiveData.value.isNullOrEmpty() && diyTagLiveData.value == null) FeedListState.EMPTY else FeedListState.NORMAL
                        hasMoreLiveData.value = it.hasMore
                        // The next append continues from the cursor the server returned.
                        pageCursor = it.cursor ?: pageCursor
                    }
                },
                failure = {
                    errorLiveData.value = it?.errorBody()?.string()
                    stateLiveData.value = FeedListState.ERROR
                },
                crash = {
                    stateLiveData.value = FeedListState.ERROR
                },
                finally = {
                    if (type == 1) {
                        // Clears only the flag raised for this type, so later calls are accepted
                        // again.
                        refreshLiveData.value = false
                    } else {
                        loadMoreLiveData.value = false
                    }

                }
            )
        }
    }
}
