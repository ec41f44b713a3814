/*
 * Holds the state of a tag search and lets only one search request run at a time. The request
 * function is injected through setSearchRequest; search marks one of two loading flags by type,
 * hands the request to requestApi with FetchAllResultCoroutine for the result, and on error or
 * failure clears loadingFlag and sets loadState to ERROR. The finally callback clears the loading
 * flag that was set, which opens search to new calls again.
 */
package app.tagsearch.recommend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import retrofit2.Response as E
import java.util.HashMap

class TagSearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Search for all type
     */
    private var searchRequest:(suspend (HashMap<String, String?>?) -> E<TagSearchAllResp?>?)? = null
    /**
     * search issues a request only when a function has been set here.
     */
    fun setSearchRequest(searchRequest:(suspend (HashMap<String, String?>?)
            -> E<TagSearchAllResp?>?)?) {
        this.searchRequest = searchRequest
    }
    val firstTypeLoading = MutableLiveData(false)
    val otherTypeLoading = MutableLiveData(false)

    /**
     * 搜索时出现的加载错误
     */
    private val searchErrorFlag = MutableLiveData<Boolean>()

    /**
     * 当前搜索页请求失败错误文案
     */
    val errorMessage = MutableLiveData<String>()

    /**
     * 当前搜索页状态
     */
    val loadState = MutableLiveData<FeedListState>(FeedListState.NORMAL)

    /**
     * 当前搜索结果
     */
    val searchResult = MutableLiveData<TagSearchAllResp>()

    /**
     * 搜索的请求type
     */
    private var requestType = 0

    /**
     * 加载标记
     */
    val loadingFlag = MutableLiveData<Boolean?>(false)

    fun search(type: Int) {
        requestType = type
        // requestType is stored before this guard, so a skipped call still overwrites it; for
        // example search(2) during a type 1 load leaves requestType at 2 with no type 2 request
        // sent.
        if (firstTypeLoading.value == true || otherTypeLoading.value == true) return
        // Type 1 uses firstTypeLoading and every other type uses otherTypeLoading; either one
        // being true blocks any new search.
        if (type == 1) {
            firstTypeLoading.value = true
        } else {
            otherTypeLoading.value = true
        }
        loadingFlag.value = false
        searchRequest?.let {
            // On error, errorMessage takes the string read from the response, or null when the
            // response or any call in that chain yields null.
            requestApi(
                viewModel = this,
                request = it,
                result = FetchAllResultCoroutine(this, type),
                error = { response ->
                    loadingFlag.value = false
                    errorMessage.value = response?.c()?.string()
                    loadState.value = FeedListState.ERROR
                },
                failure = {
                    loadingFlag.value = false
                    loadState.value = FeedListState.ERROR
                },
                finally = {
                    if (type == 1) {
                        // finally resets the same flag chosen above by type, so the guard opens
                        // again whether the request succeeded or not.
                        firstTypeLoading.value = false
                    } else {
                        otherTypeLoading.value = false
                    }
                },
            )
        }
    }
}
