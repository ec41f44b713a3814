package app.detail

import androidx.lifecycle.MutableLiveData
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer
import java.util.WeakHashMap

/**
 * The names the detail pages use for a feed list (the "tab" they page through): its current post,
 * the post it was on before, the id shown on exit, its request id and column mode.
 */
private val lastItems = WeakHashMap<FeedListViewModel, MutableLiveData<String?>>()
private val columnModes = WeakHashMap<FeedListViewModel, MutableLiveData<Int>>()

fun FeedListViewModel.currentItemLive(): MutableLiveData<String> = currentItemId
fun FeedListViewModel.itemId(): MutableLiveData<String> = currentItemId
fun FeedListViewModel.selectedLive(): MutableLiveData<String?> = feedIdMutable
fun FeedListViewModel.lastLive(): MutableLiveData<String?> = lastItems.getOrPut(this) { MutableLiveData() }
fun FeedListViewModel.setCurrentItem(itemId: String) { currentItemId.value = itemId }
fun FeedListViewModel.itemCallback(): ((String) -> Unit)? = onFeedSelected
fun FeedListViewModel.tabId(): String = classId
fun FeedListViewModel.serverId(): MutableLiveData<String> = requestId
fun FeedListViewModel.refreshing(): MutableLiveData<Boolean> = refreshing
/** 1 single column, 2 double; unset until the list page sets it. */
fun FeedListViewModel.feedType(): MutableLiveData<Int> = columnModes.getOrPut(this) { MutableLiveData() }
fun FeedListViewModel.columnCount(): MutableLiveData<Int> = feedType()

/** Leaving a post for another one reports the new post as shown (its neighbours load from there). */
fun FeedListViewModel.onTabSwitch(lastItemId: String?, itemId: String?) {
    if (itemId != null && itemId != lastItemId) onFeedSelected?.invoke(itemId)
}

/**
 * The neighbouring channels of a post: only a channel tab has them; a plain feed list has none, so
 * the callback is never called for it.
 */
fun FeedListViewModel.observeItem(itemId: String, callback: (ChannelSwitcherContainer.SwitchData) -> Unit) {
}

/**
 * What the feed pages of one activity share while a post page is swiped: the fraction of a page
 * moved, the post now shown, the channels around it, whether pull-to-refresh may start and whether
 * the shown post changed from the one the page was opened on.
 */
private class PagerShared {
    val progress = MutableLiveData<Float>()
    val currentId = MutableLiveData<String>()
    val switchData = MutableLiveData<ChannelSwitcherContainer.SwitchData>()
    val refreshEnabled = MutableLiveData<Boolean>()
    val itemChanged = MutableLiveData<Boolean>()
}

private val pagerShared = WeakHashMap<app.feed.channel.ui.DetailShareViewModel, PagerShared>()
private val app.feed.channel.ui.DetailShareViewModel.shared get() = pagerShared.getOrPut(this) { PagerShared() }

fun app.feed.channel.ui.DetailShareViewModel.progressLive(): MutableLiveData<Float> = shared.progress
fun app.feed.channel.ui.DetailShareViewModel.currentIdLive(): MutableLiveData<String> = shared.currentId
fun app.feed.channel.ui.DetailShareViewModel.switchDataLive(): MutableLiveData<ChannelSwitcherContainer.SwitchData> = shared.switchData
fun app.feed.channel.ui.DetailShareViewModel.refreshEnabledLive(): MutableLiveData<Boolean> = shared.refreshEnabled
fun app.feed.channel.ui.DetailShareViewModel.itemChangedLive(): MutableLiveData<Boolean> = shared.itemChanged

private val redDots = WeakHashMap<FeedListViewModel, MutableLiveData<Boolean>>()

/** Whether the tab has new posts to show (a red dot on its tab in the top navigation). */
fun FeedListViewModel.redDot(): MutableLiveData<Boolean> = redDots.getOrPut(this) { MutableLiveData() }
