package app.common.core.data

import android.app.Application
import app.api.DetailFeedApi
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.base.UserManager
import java.util.UUID

/**
 * The feed lists ("tabs") the detail page pages through, kept by key so a detail page can find the
 * list it was opened from and release it when it closes.
 */
object DetailTabManager {
    private val tabs = HashMap<String, FeedListViewModel>()

    private fun register(tab: FeedListViewModel): FeedListViewModel {
        val key = UUID.randomUUID().toString()
        tab.detailKey = key
        tabs[key] = tab
        return tab
    }

    private fun newTab(itemId: String?, tabId: String?, application: Application): FeedListViewModel =
        FeedListViewModel(application).apply {
            tabId?.let { classId = it }
            itemId?.let { currentItemId.value = it }
        }

    /** A tab holding just the post [itemId], asked for by its id (e.g. opened from a push). */
    fun createDetailTab(itemId: String, tabId: String?, application: Application): FeedListViewModel =
        register(newTab(itemId, tabId, application).apply {
            feedRequester = { DetailFeedApi.createService().getFeedDetail(itemId, UserManager.userId) }
            loadFeeds(0)
        })

    /** A tab of the posts that follow [itemId] (the inner flow), starting with it. */
    fun createItemTab(itemId: String, tabId: String?, application: Application): FeedListViewModel =
        register(newTab(itemId, tabId, application).apply {
            feedRequester = { DetailFeedApi.createService().getInnerFlow(itemId, tabId ?: "", UserManager.userId) }
            loadFeeds(0)
        })

    fun findTabByViewModelId(viewModelId: String?): FeedListViewModel? = viewModelId?.let { tabs[it] }

    /** A copy of [source] (its posts, current post and paging); null when the source has no posts. */
    fun createTabFromViewModel(source: FeedListViewModel, tabId: String?, application: Application): FeedListViewModel? {
        val feeds = source.feeds.value?.takeIf { it.isNotEmpty() } ?: return null
        return register(newTab(source.currentItemId.value, tabId ?: source.classId, application).apply {
            feedList.value = feeds
            feedRequester = source.feedRequester
            setLastFeedId(source.lastFeedId)
        })
    }

    fun releaseTab(detailKey: String?) {
        detailKey?.let { tabs.remove(it) }
    }
}
