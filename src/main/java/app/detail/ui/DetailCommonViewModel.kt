/*
 * Holds shared detail-screen state as LiveData fields, plain flags and replaceable function-typed
 * actions. Every feed lookup goes through dataSource: its feedList is filtered to modelType 0 on
 * each read, so currentIndex and selectedFeed are recomputed against current data every time.
 */
package app.detail.ui

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class DetailCommonViewModel : ViewModel() {
    val loadState = MutableLiveData<Any>(Any())
    val progress = MutableLiveData<Float>()
    val message = MutableLiveData<String>()
    val refreshTrigger = MutableLiveData<Any?>()
    val currentCommentId = MutableLiveData<String>()
    var pendingAction = ""
    val draftComment = MutableLiveData<String>()
    val expireDuration = 600000L
    val currentFeed = MutableLiveData<Feed>()
    /**
     * OpenProfileAction moves this from 0 to 1 and BackPressHandler moves it from 1 back to 0; any
     * other value lets both fall through to their default behaviour.
     */
    val commentCount = MutableLiveData<Int>(0)
    val fabVisible = MutableLiveData<Boolean>()

    val pageNumber = MutableLiveData<Int>()
    var backPressAction: (Activity?) -> Unit =
        BackPressHandler(this)
    /**
     * Returns null until another function is assigned.
     */
    var stateProvider: () -> DetailStateProvider? =
        NullProvider
    var openProfileAction: (String?) -> Unit =
        OpenProfileAction(this)

    val visibilityEvent = MutableLiveData<Boolean>()
    val itemFlags: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * 根据 Feed 的延迟时间，在主线程显示分享图标。
     */
    fun showShareIcon(feed: Feed, showIcon: () -> Unit) {
        // Tied to viewModelScope, so a pending icon is dropped when the view model is cleared; the
        // delay runs on IO and showIcon runs on Main.
        viewModelScope.launch {
            ShowShareIconCoroutine(feed, showIcon).invoke()
        }
    }

    var commentEnabled = false

    var selectedIndex = 0
    /**
     * 当前选定的 feed 在列表中的索引。
     */
    val currentIndex: Int
        get() {
            val key = selectedFeedKey
            // Gives -1 when no visible feed has the selected key, including when dataSource is
            // null and the list is empty.
            return feedDataSource.indexOfFirst { it.itemId == key }
        }

    var lastCommentId: String? = null
    var commentsVisible = false
    var toast: Toast? = null

    /**
     * Feed 列表的数据源。
     */
    var dataSource: FeedListViewModel? = null

    /**
     * Searches only visible feeds, so a feed removed by the modelType filter gives -1.
     */
    fun indexOfFeed(feed: Feed?) =
        feedDataSource.indexOfFirst { it.itemId == feed?.itemId }

    /**
     * 获取当前选择的 Feed 唯一标识。
     */
    val selectedFeedKey: String?
        get() = findDataSource()?.currentItemId?.value

    /**
     * 获取当前 Feed。
     */
    val selectedFeed: Feed?
        get() = feedDataSource.firstOrNull { it.itemId == selectedFeedKey }

    var detailExpanded = false
    var activeFeedId: String? = null

    var commentTarget: String? = null

    var loading = false

    val commentLoading = MutableLiveData<Boolean>(false)
    val collapsed = MutableLiveData<Boolean>(false)
    val routePath = MutableLiveData<String>("/app/detail/wrapper")

    /**
     * 获取筛选后的 Feed 列表。
     */
    val feedDataSource: MutableList<Feed>
        get() = filterVisibleFeeds(feedsLiveData?.value)

    fun findDataSource(): FeedListViewModel? = dataSource

    /**
     * 当被调用时，返回一个可观察的 Feed 列表，或者为空。
     */
    val feedsLiveData: MutableLiveData<List<Feed>>?
        get() = findDataSource()?.feedList

    /**
     * 筛选出可见的 Feed 列表。
     */
    fun filterVisibleFeeds(list: List<Feed>?): MutableList<Feed> {
        val visibleFilter = { feed: Feed -> feed.modelType == 0 }
        // A null list yields an empty mutable list.
        return list?.filter(visibleFilter)?.toMutableList() ?: mutableListOf()
    }
}
