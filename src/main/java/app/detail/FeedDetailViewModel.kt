package app.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.main.feed.Feed

/**
 * Activity-wide state of the feed pages: the main pager's page, the window flag, a refresh signal
 * and the feed now shown.
 */
class FeedDetailViewModel : ViewModel() {
    val pageIndex = MutableLiveData<Int>()
    val windowFlag = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Any>()
    var currentFeed: Feed? = null
    val pagingVisibility = MutableLiveData<Boolean>()
    val headerAlpha = MutableLiveData<Float>()
    val followPrompt = MutableLiveData<Boolean>()

    // Detail page: the horizontal pager's page (0 detail, 1 author), a refresh signal sent when
    // the pager settles on a changed page, and the fullscreen flag (true turns paging off).
    val pagerPosition = MutableLiveData<Int>()
    val pageRefresh = MutableLiveData<Any>()
    val pagingLiveData = MutableLiveData<Boolean>()

    // The feed list the detail page pages through; its current post is the one shown.
    private var currentTab: FeedListViewModel? = null
    private var onFinish: (() -> Unit)? = null
    private var playerProvider: (() -> PlayerStateViewModel2)? = null

    private var authorId: String? = null
    private var openCommentValue: Boolean = false
    val openComment get() = openCommentValue
    private var commentIdValue: String = ""
    val commentId get() = commentIdValue
    private var openUp = false
    private var upStatusValue: Int = 0
    val upStatus get() = upStatusValue
    private var upText: String? = null
    private var evmeroSessionId: String? = null
    private var fromRoute: String? = null
    private var fromRecommend = false
    private var tabId: String? = null
    private var tabName: String? = null
    private var aiCollection = false

    /** The tab's current post, or the last one set as shown when no tab has it. */
    val feed: Feed?
        get() = currentTab?.let { tab ->
            tab.feeds.value?.firstOrNull { it.itemId == tab.currentItemId.value }
        } ?: currentFeed

    fun bindTabViewModel(tab: FeedListViewModel) {
        currentTab = tab
    }

    fun getCurrentTab(): FeedListViewModel? = currentTab

    fun setOnFinishCallback(callback: () -> Unit) {
        onFinish = callback
    }

    fun setPlayerProvider(provider: () -> PlayerStateViewModel2) {
        playerProvider = provider
    }

    fun getAuthorId() = authorId
    fun setAuthorId(value: String?) { authorId = value }
    fun setOpenComment(value: Boolean) { openCommentValue = value }
    fun setCommentId(value: String) { commentIdValue = value }
    fun setOpenUp(value: Boolean) { openUp = value }
    fun setUpStatus(value: Int) { upStatusValue = value }
    fun setUpText(value: String?) { upText = value }
    fun setEvmeroSessionId(value: String?) { evmeroSessionId = value }
    fun setFromRoute(value: String?) { fromRoute = value }
    fun setFromRecommend(value: Boolean) { fromRecommend = value }
    fun setTabId(value: String?) { tabId = value }
    fun setTabName(value: String?) { tabName = value }
    fun setAiCollection(value: Boolean) { aiCollection = value }
}
