package app.media

import android.app.Application
import app.api.FeedApi
import app.api.requestApi
import app.feed.channel.ui.DetailShareViewModel
import app.feed.list.DeleteFeedCompletion
import app.feed.list.DeleteFeedErrorHandler
import app.feed.list.FeedListViewModel
import app.feed.list.deleteFeed
import app.detail.tabId
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.feedback.GarneBexHomeResp
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.launch

/**
 * What a feed list does with one of its posts: open it in the detail page (the flag opens it at its comments; the
 * list's view model remembers the opened post), select a post in a shared list, and delete one's own post.
 * The lists call it under several names, one per screen.
 */
object FeedActions {
    val instance: FeedActions get() = this

    /** Opens the post in the detail page; [fullScreen] opens it at its comments. */
    fun openFeedDetail(
        viewModel: Any?,
        feedWrapper: Feed,
        fullScreen: Boolean = false,
        source: String? = null,
        otherUserId: String? = null,
        isCollect: Boolean = false
    ) {
        (viewModel as? FeedListViewModel)?.currentItemId?.value = feedWrapper.itemId
        ARouter.getInstance().build("/app/detail")
            .withString("item_id", feedWrapper.itemId)
            .withBoolean("open_comment", fullScreen)
            .withString("from_route", source)
            .withString("author_id", otherUserId ?: feedWrapper.author.userId)
            .withBoolean("from_ai_collection", isCollect)
            .withString("tab_id", (viewModel as? FeedListViewModel)?.tabId())
            .navigation()
    }

    fun toggleLike(viewModel: Any?, feed: Feed, isLike: Boolean, pagePath: String? = null) =
        openFeedDetail(viewModel, feed, isLike, pagePath)

    fun toggle(viewModel: Any?, feed: Feed, enabled: Boolean) = openFeedDetail(viewModel, feed, enabled)

    fun onItemAction(viewModel: Any?, feed: Feed, isLike: Boolean, pagePath: String? = null, source: Int = 1) =
        openFeedDetail(viewModel, feed, isLike, pagePath)

    fun performAction(viewModel: Any?, feed: Feed, isLiked: Boolean, pagePath: String? = null, scrollTarget: Int = 1) =
        openFeedDetail(viewModel, feed, isLiked, pagePath)

    fun handleFeedAction(viewModel: Any?, feed: Feed, isSave: Boolean, path: String? = null) =
        openFeedDetail(viewModel, feed, isSave, path)

    fun onFeedAction(viewModel: Any?, feed: Feed, shouldAutoPlay: Boolean, context: String? = null, position: Int = 1) =
        openFeedDetail(viewModel, feed, shouldAutoPlay, context)

    fun feedItemAction(
        viewModel: Any?, feed: Feed, isCollected: Boolean, userId: String? = null, routePath: String? = null
    ) = openFeedDetail(viewModel, feed, isCollected, routePath, userId)

    fun sendAction(viewModel: Any?, feed: Feed, isFromError: Boolean, userId: String? = null) =
        openFeedDetail(viewModel, feed, isFromError, otherUserId = userId)

    fun perform(viewModel: Any?, feed: Feed, checked: Boolean) = openFeedDetail(viewModel, feed, checked)

    fun likeFeed(viewModel: Any?, feed: Feed, isLike: Boolean) = openFeedDetail(viewModel, feed, isLike)

    fun like(viewModel: Any?, feed: Feed, isLiked: Boolean) = openFeedDetail(viewModel, feed, isLiked)

    fun trackFeedAction(viewModel: Any?, feed: Feed, always: Boolean) = openFeedDetail(viewModel, feed, always)

    fun onShare(viewModel: Any?, feed: Feed, isRecover: Boolean) = openFeedDetail(viewModel, feed, isRecover)

    /** Makes [itemId] the current post of the shared list. */
    fun selectItem(viewModel: FeedListViewModel, itemId: String?) {
        itemId?.let { viewModel.currentItemId.value = it }
    }

    fun bind(viewModel: FeedListViewModel, itemId: String) = selectItem(viewModel, itemId)

    fun bindItem(viewModel: FeedListViewModel, itemId: String?) = selectItem(viewModel, itemId)

    /**
     * Deletes one's own post on the server, then drops it from the list; a failure goes to the list's error
     * message. The callback gets whether it worked, the error message and the post.
     */
    fun delete(viewModel: FeedListViewModel, feed: Feed, callback: (Boolean, String?, Feed) -> Unit) {
        viewModel.viewModelScope.launch {
            try {
                val response = viewModel.deleteFeed(feed)
                if (!response.isSuccessful) throw IllegalStateException(response.message())
                DeleteFeedCompletion(viewModel, feed)()
                callback(true, null, feed)
            } catch (e: Exception) {
                DeleteFeedErrorHandler(viewModel)(e)
                callback(false, e.message, feed)
            }
        }
    }

    /**
     * The video channel's home: a feed list for the channels' posts, whose request for the channels
     * starts at once; with the channels in, [onHome] gets them (GarneBexHomeHandler), the list holds
     * every channel's first posts and the shown channel's posts load. A failure goes to the list's
     * error message.
     */
    fun fetchGarneBexHome(app: Application, channelViewModel: DetailShareViewModel, onHome: (GarneBexHomeResp) -> Unit): FeedListViewModel {
        val model = FeedListViewModel(app)
        model.requestApi(block = { FeedApi.provider.getApi().getBtvHome() },
            success = { response ->
                val home = response.body()
                if (home == null || home.hashTagFeeds.isEmpty()) {
                    model.errorMessage.value = response.message()
                } else {
                    model.channels = home.hashTagFeeds
                    model.feedList.value = home.hashTagFeeds.flatMap { it.feeds }
                    GarneBexHomeHandler(onHome, model, channelViewModel)(home)
                    model.loadFeeds(0)
                }
            },
            failure = { model.errorMessage.value = it?.message() },
            crash = { model.errorMessage.value = it.message })
        return model
    }
}
