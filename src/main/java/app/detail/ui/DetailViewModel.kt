/*
 * Holds paged Author list state as LiveData and starts requests through requestApi. requestApi
 * receives callback objects, and each callback object is given this model.
 */
package app.detail.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.main.feed.Author

class DetailViewModel(application: Application) : AndroidViewModel(application) {
    // 数据
    var cursor: String = "0" // 分页游标
    val pageSize: String = "20" // 每页数量
    var feeds: MutableLiveData<List<Author>?> = MutableLiveData() // 列表数据
    var loadingMore: MutableLiveData<Boolean> = MutableLiveData(false) // 加载更多数据中
    var refreshing: MutableLiveData<Boolean> = MutableLiveData(false) // 刷新数据中
    var endReached: MutableLiveData<Boolean> = MutableLiveData(false) // 是否加载完所有数据
    var toastMessage: MutableLiveData<String?> = MutableLiveData()  // 提示信息
    var displayMode: MutableLiveData<FeedListState> = MutableLiveData(FeedListState.NORMAL)  // 当前列表的展示模式

    /**
     * 请求列表
     * @param type 1 刷新，其他值 加载下一页
     * @param feedItemId 作品的id
     */
    fun loadFeeds(type: Int, feedItemId: String) {
        // A call made while either flag is true is dropped, not queued. If neither flag is reset
        // to false, every later loadFeeds call returns here.
        if (refreshing.value == true || loadingMore.value == true)
            return
        // Type 1 marks a refresh and resets cursor to "0" so loading restarts from the first page.
        // Any other type keeps the cursor and marks a load-more.
        if (type == 1) {
            refreshing.value = true
            cursor = "0"
        } else {
            loadingMore.value = true
        }
        // type goes to the success handler, so it can tell a refresh from a next page. feedItemId
        // goes only to the request.
        requestApi(
            request = ChargeListRequestCoroutine(this, feedItemId),
            success = ChargeListSuccessCoroutine(this, type),
            error = ChargeListErrorCoroutine(this),
            failure = ChargeListFailureCoroutine(this),
            complete = ChargeListCompleteCoroutine(this)
        )
    }
}
