package app.detail

import androidx.lifecycle.MutableLiveData
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.main.feed.Feed
import java.util.WeakHashMap

/**
 * The names the video post page (com.zensarel.hlg.ui.detail.video.VideoDetailFragment) reads on the
 * detail page's shared model and on the feed list it pages through, over the state these hold.
 */
private class VideoPageShared {
    /** A request to pause the video shown (posted by whoever covers the page). */
    val pausePlayer = MutableLiveData<Any>()
    /** Whether the divider over the comment input shows. */
    val showDivider = MutableLiveData<Boolean>()
}

private val videoPageShared = WeakHashMap<FeedDetailViewModel, VideoPageShared>()
private val FeedDetailViewModel.videoShared get() = videoPageShared.getOrPut(this) { VideoPageShared() }

/** The list the page was opened from (its column mode, posts, current post). */
fun FeedDetailViewModel.feedListModel(): FeedListViewModel? = listViewModel()
/** The feed page behind the detail page, whose player, comment and slide events the page follows. */
fun FeedDetailViewModel.parentFeedModel(): FeedListViewModel? = listViewModel()
fun FeedDetailViewModel.isRollEnter(): Boolean = isScrollEnter
fun FeedDetailViewModel.currentIndex(): Int = currentPosition()
fun FeedDetailViewModel.currentFeedId(): String? = listViewModel()?.currentItemId?.value
/** The vertical pager's scroll state (0 idle). */
fun FeedDetailViewModel.scrollState(): MutableLiveData<Int> = detailState()
fun FeedDetailViewModel.swipeEvent(): MutableLiveData<Boolean> = dragState()
fun FeedDetailViewModel.pausePlayerEvent(): MutableLiveData<Any> = videoShared.pausePlayer
fun FeedDetailViewModel.pauseEvent(): MutableLiveData<Any> = videoShared.pausePlayer
fun FeedDetailViewModel.showDivider(): MutableLiveData<Boolean> = videoShared.showDivider
/** Two columns unless the list is a single-column one. */
fun FeedDetailViewModel.isMultiColumn(): Boolean = listViewModel()?.columnCount()?.value != 1
/** The post the page's comments belong to. */
fun FeedDetailViewModel.detailSource(): String? = currentFeed()?.itemId

/**
 * Which guide a video post shows: 3 (the screen guide) in the video channel, 1 (the channel guide)
 * elsewhere; 0 for other posts.
 */
fun FeedDetailViewModel.guideType(feed: Feed?): Int = when {
    feed?.itemMedia != 2 -> 0
    route() == "/app/main/garnebex" -> 3
    else -> 1
}

/** Runs [onChanged] once when the post was marked changed while it was away, and clears the mark. */
fun FeedDetailViewModel.checkFeedState(feed: Feed, onChanged: () -> Unit) {
    if (itemStates()[feed.itemId] == true) {
        itemStates()[feed.itemId] = false
        onChanged()
    }
}

private val playerEvents = WeakHashMap<FeedListViewModel, MutableLiveData<Int>>()
private val commentClicks = WeakHashMap<FeedListViewModel, MutableLiveData<Any>>()

/** The list's inline player events and comment-button clicks; a slide is the list's current post changing. */
fun FeedListViewModel.playerEvent(): MutableLiveData<Int> = playerEvents.getOrPut(this) { MutableLiveData() }
fun FeedListViewModel.commentClickEvent(): MutableLiveData<Any> = commentClicks.getOrPut(this) { MutableLiveData() }
fun FeedListViewModel.slideEvent(): MutableLiveData<String> = currentItemId

private val autoSlideEvents = WeakHashMap<FeedDetailViewModel, MutableLiveData<Any>>()
private val contentVisibilities = WeakHashMap<FeedDetailViewModel, MutableLiveData<Int>>()

/** Posted when a video ends and the pager is to slide on; the next post's page prepares its player. */
fun FeedDetailViewModel.autoSlideEvent(): MutableLiveData<Any> = autoSlideEvents.getOrPut(this) { MutableLiveData() }
/** The visibility the video page gives its bottom bar, avatar and content while the player's controls show. */
fun FeedDetailViewModel.contentVisibility(): MutableLiveData<Int> = contentVisibilities.getOrPut(this) { MutableLiveData() }

private val channelGuideTriggers = WeakHashMap<FeedDetailViewModel, MutableLiveData<Boolean>>()

/** Asks the video page's channel guide to show (true), for `app.detail.guide.ChannelGuideHolder`. */
fun FeedDetailViewModel.channelGuideTrigger(): MutableLiveData<Boolean> = channelGuideTriggers.getOrPut(this) { MutableLiveData() }

private val longPressLocks = WeakHashMap<FeedDetailViewModel, MutableLiveData<Boolean>>()

/** True while the video page's long press is not to open its menu (`app.detail.guide.DetailGestureListener`). */
val FeedDetailViewModel.longPressLocked: MutableLiveData<Boolean> get() = longPressLocks.getOrPut(this) { MutableLiveData() }

/** The post shown is the signed-in user's own: its author is looking at it. */
val FeedDetailViewModel.isAuthorPreview: Boolean get() = currentFeed()?.author?.userId == com.zensarel.hlg.base.UserManager.userId
