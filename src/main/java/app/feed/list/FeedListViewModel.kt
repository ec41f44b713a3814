/*
 * Pages through one channel's (classId) posts, one request at a time, keeping the list, its load
 * flags and its paging position in LiveData and private fields. loadFeeds raises the flag for the
 * request type, clears the position unless it is loading more (type 2), and runs feedRequester
 * through requestApi. A page may replace feedRequester, but the default one reads lastFeedId,
 * classId and requestId at the moment it runs. Several getters are aliases that return the same
 * LiveData under another name. Channel switching reads channels through buildSwitcherState.
 */
package app.feed.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.FeedApi
import app.api.requestApi
import com.zensarel.hlg.model.feedback.HashTagFeed
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.main.feed.FeedResp
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer
import retrofit2.Response

/**
 * 信息流列表：分页请求一个频道（classId）的 Feed。
 * requestType: 0 刷新、1 下拉、2 上滑加载更多。
 */
open class FeedListViewModel(application: Application) : AndroidViewModel(application) {

    // 频道 id / 名称
    var classId: String = "0"
    var className: String? = null

    // Feed 数据
    val feedList = MutableLiveData<List<Feed>>()
    /**
     * feeds and feedLiveData return this same object as feedList, so a value set through any one
     * of them reaches the observers of all three.
     */
    val feeds get() = feedList
    val feedState = MutableLiveData<FeedListState>()
    val hasMoreChannel = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()
    val hintText = MutableLiveData<String?>()
    val titleLive = MutableLiveData<String?>()
    val groupIdLive = MutableLiveData<String?>()
    val scrollTarget = MutableLiveData<Int?>()
    val scene = MutableLiveData<Int>()
    val requestId = MutableLiveData<String>()
    val refreshToken get() = requestId
    val hashTagId = MutableLiveData<String?>()
    val currentItemId = MutableLiveData<String>()
    // 分页列表（个人主页、赞过）每页数量；列表滚动到的位置；个人主页 tab 切换
    var pageSize = "20"
    val scrollToFeedCommand = MutableLiveData<Int>()
    // 位置页：滚动到这个 Feed（itemId）
    val scrollToFeedId = MutableLiveData<String>()
    val currentTab = MutableLiveData<Int>()

    // 加载状态
    val requesting = MutableLiveData(false)
    val refreshing = MutableLiveData(false)
    val dropDownLoading = MutableLiveData(false)
    val upSlideLoading = MutableLiveData(false)

    /**
     * loadFeeds resets cursor and lastFeedId for types 0 and 1, while offset and pageIndex change
     * only through their setters.
     */
    private var offsetValue = "0"
    private var cursorValue = "0"
    private var pageIndexValue = 0
    private var lastFeedIdValue: String? = null
    val offset get() = offsetValue
    val cursor get() = cursorValue
    val pageIndex get() = pageIndexValue
    val lastFeedId get() = lastFeedIdValue

    // 可见 Feed 回调（用于预加载下一页）
    var onFeedSelected: ((String) -> Unit)? = null

    // 请求与合并策略，可由页面替换
    var feedRequester: suspend (HashMap<String, String>?) -> Response<FeedResp> = { param ->
        FeedApi.provider.getApi().getRecommendFeed(
            lastFeedId, classId, param?.get("request_type")?.toInt() ?: 0,
            param?.get("request_scene")?.toInt() ?: 0, false, requestId.value
        )
    }
    /**
     * The default loader always passes false to handleBlockContinuation and ignores the Boolean
     * argument it is given.
     */
    var feedLoader: (Int, MutableList<Feed>?, List<Feed>?, Boolean, (List<Feed>?, String?) -> Unit) -> Unit =
        { type, history, list, _, callback -> handleBlockContinuation(type, history, list, false, callback) }

    fun setOffset(value: String) { offsetValue = value }
    fun setCursor(value: String) { cursorValue = value }
    fun setPageIndex(value: Int) { pageIndexValue = value }
    fun setLastFeedId(value: String?) { lastFeedIdValue = value }

    fun setRefreshing(value: Boolean) {
        refreshing.value = value
    }

    /**
     * 同一时间只发一个请求；requestType 决定打开哪个加载标志。
     */
    fun loadFeeds(requestType: Int, requestScene: Int = 0) {
        // A call made while a request runs is dropped, not queued, and that includes the refresh
        // from enterChannel.
        if (requesting.value == true) return
        requesting.value = true
        // Any other type, such as 3, raises no loading flag but still sends the request.
        when (requestType) {
            0 -> setRefreshing(true)
            1 -> dropDownLoading.value = true
            2 -> upSlideLoading.value = true
        }
        // 刷新与下拉从第一页开始：分页列表的 cursor 回到 "0"
        if (requestType != 2) {
            // Types 0 and 1 start over from the first page, while type 2 keeps lastFeedId so that
            // the default request continues after it.
            setLastFeedId(null)
            setCursor("0")
        }
        val begin = System.currentTimeMillis()
        // The default feedRequester parses these values back with toInt, and falls back to 0 for a
        // missing key.
        val param = hashMapOf("request_type" to requestType.toString(), "request_scene" to requestScene.toString())
        requestApi(param, { feedRequester(it) },
            success = { loadFeedCoroutine(it, requestType) },
            failure = { handleRequestErrorMessage(it) },
            crash = { handleFeedRequestError(it) },
            finally = { finishFeedRequest(requestType, begin) })
    }

    fun prepareFeed(list: List<Feed>, index: Int, feed: Feed, requestId: String) {
        // Only a MutableList is written in place, so a read-only list whose item has a stale
        // requestId is left unchanged.
        if (feed.requestId != requestId && list is MutableList<Feed>) list[index] = feed.copy(requestId = requestId)
    }

    fun addAppearItem(feed: Feed) {
        currentItemId.value = feed.itemId
        app.base.event.EventBus.post(app.base.event.model.FeedLoadEvent(feed))
    }

    fun loadFeedExtras(list: List<Feed>, index: Int, feed: Feed) {
        // Only the last item starts the preload: with 20 posts, index 19 calls onFeedSelected with
        // its itemId, while index 18 does nothing.
        if (index == list.size - 1) onFeedSelected?.invoke(feed.itemId)
    }

    fun postFeedEvents(feed: Feed) = addAppearItem(feed)

    /**
     * A null or empty list gives null, and posts with ids a and b give "a,b".
     */
    fun serializeFeedIds(list: List<Feed>?): String? = list?.takeIf { it.isNotEmpty() }?.joinToString(",") { it.itemId }

    fun enterChannel(id: String) {
        classId = id
        hashTagId.value = id
        // A type-0 refresh clears the paging position of the previous channel.
        loadFeeds(0)
    }

    fun removeFeed(feed: Feed) {
        val list = feedList.value ?: return
        // Every post with that itemId is removed, and a null list is left as it is.
        feedList.value = list.filterNot { it.itemId == feed.itemId }
    }

    // 详情页把本列表当作 tab：当前 Feed 的 id、退出详情时回写的 id、在 DetailTabManager 中的 key
    val feedLiveData get() = feedList
    val feedIdLiveData get() = currentItemId
    val feedIdMutable = MutableLiveData<String?>()
    var detailKey: String? = null

    fun release() {
        // Drops the preload callback and the detail key; the LiveData values are left as they are.
        onFeedSelected = null
        detailKey = null
    }

    // The video channel: its channels in order (from its home; GarneBexHomeHandler updates them) and
    // whether the last channel change came from scrolling on past a channel's end.
    var channels: MutableList<HashTagFeed> = mutableListOf()
    var isRolling = false

    /** The channel [channelId] with the channels before and after it, for the channel switcher. */
    fun buildSwitcherState(channelId: String, callback: (ChannelSwitcherContainer.SwitchData) -> Unit) {
        // With channels [A, B, C], B gives (A, B, C) and A gives (null, A, B); an unknown id never
        // calls the callback.
        val index = channels.indexOfFirst { it.hashTag.id == channelId }
        if (index >= 0) callback(ChannelSwitcherContainer.SwitchData(channels.getOrNull(index - 1), channels[index], channels.getOrNull(index + 1)))
    }
}
