/*
 * Holds the LiveData state of the tag search result page and starts page requests. loadTags turns
 * away a call while another request is running, marks the new request as busy, resets the page for
 * a refresh, and passes searchRequest to requestApi. Each callback is routed to a helper that
 * receives this view model and the request type, and showLoading clears the busy flag afterwards.
 * searchRequest must be assigned before loadTags is called, or no request is sent.
 */
package app.tagsearch.goods.callback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.main.core.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.model.tagsearch.TagSearchResp
import com.zensarel.hlg.model.tagsearch.TagSticker
import java.util.HashMap
import retrofit2.Response as E

/**
 * 标签搜索结果页面的ViewModel
 */
class TagSearchViewModel(application: Application) : AndroidViewModel(application) {
    

    /**
     * Takes the query map and returns a Retrofit Response; loadTags sends nothing while this is
     * null.
     */
    var searchRequest: (suspend (q: HashMap<String, String>) -> E<TagSearchResp>?)? = null

    // 是否正在刷新
    val refreshing = MutableLiveData(false)
    // 是否正在加载更多
    val loadingMore = MutableLiveData(false)
    // 是否还有更多数据
    val hasMore = MutableLiveData<Boolean>()
    // 错误信息
    val errorMessage = MutableLiveData<String>()

    // 视图状态
    var viewState = MutableLiveData(FeedListState.NORMAL)

    // 品牌结果路由
    val brandRoute = MutableLiveData("/app/tagSearch/result/brand")

    // 下一页页码
    var nextPage = "0"
    /**
     * This is set before the busy check, so it records the latest caller's type even when that
     * call returns early.
     */
    var requestType = 1  // 1刷新、2加载更多

    var diyTag = MutableLiveData<DiyTag?>(null)


    // 标签贴纸列表
    var stickers = MutableLiveData<List<TagSticker>>()


    /**
     * Type 0 resets nextPage to "0" but falls into the else branch, so it sets loadingMore, not
     * refreshing. Type 1 resets the page and sets refreshing.
     */
    fun loadTags(requestType: Int) {
        this.requestType = requestType
        // Only one request runs at a time: a call made while either flag is true is dropped, not
        // queued.
        if (refreshing.value == true || loadingMore.value == true) {
            return
        }
        if(requestType == 0){
            nextPage = "0"
        }
        if (requestType == 1) {
            refreshing.value = true
            nextPage = "0"
        } else {
            loadingMore.value = true
        }
        // The callbacks capture the parameter requestType, not the field, so a later overwrite of
        // the field does not change which flag gets reset.
        searchRequest?.let {
            requestApi(this,

                request = it,
                success = { resp ->
                    FetchSuccessCoroutine(this@TagSearchViewModel, requestType)
                },
                error = {
                    SearchErrorCoroutine(this@TagSearchViewModel, it)
                },
                failure = {
                    FetchErrorCoroutine(this@TagSearchViewModel, requestType)
                },
                showLoading = {
                    LoadingResetCoroutine(this@TagSearchViewModel, requestType)
                }
            )
        }
    }
}
