package app.detail

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.ui.ShowShareIconCoroutine
import kotlinx.coroutines.launch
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
    private var playerProvider: (() -> GlobalPlayerStateViewModel)? = null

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
        targetFeedIdValue = tab.currentItemId.value
    }

    fun getCurrentTab(): FeedListViewModel? = currentTab

    fun setOnFinishCallback(callback: () -> Unit) {
        onFinish = callback
    }

    fun setPlayerProvider(provider: () -> GlobalPlayerStateViewModel) {
        playerProvider = provider
    }

    /** The player state model the activity provides, if any (the video page falls back to its own). */
    fun playerControllerProvider(): () -> GlobalPlayerStateViewModel? = { playerProvider?.invoke() }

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

    // The post pages (DetailFragment's vertical pager and the image/video pages).
    fun currentTabViewModel(): FeedListViewModel? = currentTab
    fun tabViewModel(): FeedListViewModel? = currentTab
    fun listViewModel(): FeedListViewModel? = currentTab
    fun sourceViewModel(): FeedListViewModel? = currentTab

    /** The tab's posts the pager shows (modelType 0 only); empty without a tab. */
    fun feedList(): List<Feed> = currentTab?.feedList?.value?.filter { it.modelType == 0 } ?: emptyList()
    val feedList: List<Feed> get() = feedList()
    fun feeds(): MutableLiveData<List<Feed>>? = currentTab?.feedList

    /** Index of the tab's current post among [feedList]; -1 when it isn't there. */
    fun currentPosition(): Int = feedList().indexOfFirst { it.itemId == currentTab?.currentItemId?.value }
    fun verticalState(): Int = currentPosition()
    fun currentFeed(): Feed? = feed
    fun indexOfFeed(feed: Feed?): Int = feedList().indexOfFirst { it.itemId == feed?.itemId }

    fun pageIndex(): MutableLiveData<Int> = pageIndex

    // A post id the pager should jump to; the emoji animation url; the header's ready signal; a tag
    // exposure; the shown post as live data; the swipe direction and drag state.
    private val currentItemEvent = MutableLiveData<String>()
    fun currentItem(): MutableLiveData<String> = currentItemEvent
    private val emojiEventLive = MutableLiveData<String>()
    fun emojiEvent(): MutableLiveData<String> = emojiEventLive
    var emojiBlocked = false
    fun isEmojiBlocked(): Boolean = emojiBlocked
    private val readyLive = MutableLiveData<Boolean>()
    fun ready(): MutableLiveData<Boolean> = readyLive
    private val tagEventLive = MutableLiveData<Feed>()
    fun tagEvent(): MutableLiveData<Feed> = tagEventLive
    private val currentFeedLiveData = MutableLiveData<Feed?>()
    fun currentFeedLive(): MutableLiveData<Feed?> = currentFeedLiveData
    private var forward = true
    fun setForward(value: Boolean) { forward = value }
    private val dragStateLive = MutableLiveData<Boolean>()
    fun dragState(): MutableLiveData<Boolean> = dragStateLive
    private val itemStatesMap = HashMap<String, Boolean>()
    fun itemStates(): HashMap<String, Boolean> = itemStatesMap
    private var itemChanged = false
    fun setItemChanged(value: Boolean) { itemChanged = value }
    /** The pager's scroll state (0 idle, 1 dragging, 2 settling) as the vertical pager reports it. */
    // The vertical pager's scroll state: idle (0) until a drag starts.
    private val detailStateLive = MutableLiveData<Int>(0)
    fun detailState(): MutableLiveData<Int> = detailStateLive
    fun onTabChanged(state: Int) { detailStateLive.value = state }
    private val tabStateLive = MutableLiveData<Int>()
    fun tabState(): MutableLiveData<Int> = tabStateLive
    private val nextEnabledLive = MutableLiveData<Boolean>()
    fun nextEnabled(): MutableLiveData<Boolean> = nextEnabledLive
    /** Each post id whose text was read to the end. */
    private val completed = HashMap<String, Boolean>()
    fun completeMap(): HashMap<String, Boolean> = completed

    fun isAiCollect(): Boolean = aiCollection
    fun isAiCollectMode(): Boolean = aiCollection
    fun route(): String? = fromRoute
    fun sourceRoute(): String? = fromRoute
    fun pageSource(): String? = fromRoute
    val pageSource: String? get() = fromRoute
    val pagePosition: Int get() = currentPosition()
    /** A post page entered by a tap (not by swiping to it) and whether the comment button opened it. */
    fun isClickEnter(): Boolean = !itemChanged
    @get:JvmName("commentClick")
    val isCommentClick: Boolean get() = openCommentValue
    fun isCommentClick(): Boolean = openCommentValue

    // Opened with a comment to show or after an upload: the post it applies to, and the message.
    private var targetFeedIdValue: String? = null
    val targetFeedId: String? get() = targetFeedIdValue
    val showUploadResult: Boolean get() = openUp
    val upStatusMessage: String? get() = upText
    var toast: Toast? = null

    // The comment dialog: opened from the comment list (its sends are logged so), the tab it was
    // opened from, and the text of a refused send (cleared).
    val isListClick: Boolean get() = openCommentValue
    val tabClassId: String? get() = tabId
    val tabClassName: String? get() = tabName
    val commentBlockState = MutableLiveData<String?>()

    // Read by the image page (app.detail.fragment.ImageDetailFragment) under these names.
    val sourceId: String? get() = authorId
    val isScrollEnter: Boolean get() = itemChanged
    val isUpRoll: Boolean get() = !forward
    val feedData: MutableLiveData<Feed?> get() = currentFeedLiveData
    val looseToSwitch = MutableLiveData<Boolean>()
    val toastMessage: MutableLiveData<String>? = MutableLiveData()
    val bottomHiddenMap = HashMap<String, Boolean>()
    val shareHelper: DetailShareHelper? get() = DetailShareHelper(currentTab)
    /** The share sheet's source code for the detail page. */
    val shareFromDetail: Int get() = 4

    /** Shows the post's share icon after the post's own delay, on the main thread. */
    fun requestShareBreathe(feed: Feed, showIcon: () -> Unit) {
        viewModelScope.launch {
            ShowShareIconCoroutine(feed, showIcon).invoke()
        }
    }

    // The video channel (GarneBexFragment): the channel feed list the pages show (made with the
    // channel home's request, which addTask takes in), the home's arrival, the switcher's alpha and
    // the route of the channel pager's shown page.
    var feedListModel: FeedListViewModel? = null
        private set
    val allTabViewModel: FeedListViewModel? get() = feedListModel
    val channelFeedViewModel: FeedListViewModel? get() = feedListModel
    val homeLoaded = MutableLiveData<Any>()
    val switcherAlpha = MutableLiveData<Float>()
    val routePath = MutableLiveData("/app/detail/wrapper")
    private var pageType: String? = null

    /** Takes the list of a started request (FeedActions.fetchGarneBexHome) as the one the pages show. */
    fun addTask(list: FeedListViewModel) {
        feedListModel = list
        bindTabViewModel(list)
    }

    /** The page's type ("VIDEO" for the channel), kept once its observers are in place. */
    fun loadPage(type: String) {
        pageType = type
    }
}
