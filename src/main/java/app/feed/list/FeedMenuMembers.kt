package app.feed.list

import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.base.DownloadHelper
import app.base.event.EventBus
import app.base.log.ShareLogModel
import app.event.TrackEvent
import app.media.FeedActions
import app.media.store.state.AppState
import app.publish.reedit.ReeditManager
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.debug.DebugDialog
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import kotlinx.coroutines.launch

/**
 * What a post's share-sheet menu (FeedMenuAction) asks of the list it belongs to: pin, delete, review,
 * collect, report, download, edit and debug, each on the built steps of this package.
 */

/** Edit: re-edits one's own post in the publish page. */
fun FeedListViewModel.shareFeed(activity: FragmentActivity, feed: Feed) = ReeditManager.startReedit(activity, feed)

/** Pin or unpin: the post is pinned when the app state holds it as the pinned one; a failure goes to the error message. */
fun FeedListViewModel.updateFollowState(activity: FragmentActivity, feed: Feed) {
    val top = (EventBus.get().state as AppState).feedSnapshot?.itemId == feed.itemId
    viewModelScope.launch {
        try {
            val response = setTopCoroutine(feed, top)
            if (!response.isSuccessful) throw IllegalStateException(response.message())
            setTopToastCoroutine(top, activity, feed)
        } catch (e: Exception) {
            setTopErrorCoroutine(e)
        }
    }
}

fun FeedListViewModel.showDebugDialog(activity: FragmentActivity, feed: Feed) =
    DebugDialog(activity, feed.title ?: "", feed.itemId, feed.author.userId, 1).show()

fun FeedListViewModel.collectFeed(activity: FragmentActivity, feed: Feed) {
    viewModelScope.launch { collectFeedCoroutine(feed, activity) }
}

fun FeedListViewModel.cancelCollectFeed(activity: FragmentActivity, feed: Feed) {
    viewModelScope.launch { unCollectFeedCoroutine(feed, activity) }
}

fun FeedListViewModel.openScheme(scheme: String) {
    if (scheme.isNotEmpty()) ARouter.getInstance().build(Uri.parse(scheme)).navigation()
}

/** Review mode: asks to confirm, then sends the post's new recommend status ([reviewType]); [title] names it in the toasts. */
fun FeedListViewModel.showReviewDialog(activity: FragmentActivity, feed: Feed, reviewType: Int, title: String) {
    HlgDialog(
        context = activity,
        title = activity.getString(R.string.hlg_review_title, title),
        subTitle = "",
        bgColor = ContextCompat.getColor(activity, R.color.review_dialog_color),
        confirmListener = {
            viewModelScope.launch {
                try {
                    if (!reviewFeedRequest(feed, reviewType).isSuccessful) throw IllegalStateException()
                    showReviewSuccessToast(activity, title)
                } catch (e: Exception) {
                    showReviewFailureToast(activity, title)
                }
            }
        }
    ).show()
}

/** Asks to confirm, then deletes one's own post and drops it from the list. */
fun FeedListViewModel.showDeleteDialog(activity: FragmentActivity, feed: Feed) {
    HlgDialog(
        context = activity,
        title = activity.getString(R.string.hlg_menu_delete),
        subTitle = "",
        confirmListener = {
            FeedActions.delete(this, feed) { deleted, message, _ ->
                Toast.makeText(activity, if (deleted) activity.getString(R.string.feed_deleted) else message ?: "",
                    Toast.LENGTH_SHORT).show()
            }
        }
    ).show()
}

/** Report: the report page of the post. */
fun FeedListViewModel.showReportDialog(activity: FragmentActivity, feed: Feed) = ReportMenuAction(activity, feed)(true)

fun FeedListViewModel.requestStoragePermission(activity: FragmentActivity, feed: Feed, saveLog: TrackEvent?, shareLog: TrackEvent?) =
    DownloadHelper.saveToAlbum(activity, feed, saveLog?.let { ShareLogModel(it.action, it.eventId, it.bundle) },
        shareLog?.let { ShareLogModel(it.action, it.eventId, it.bundle) })

/** The report page of a post, beside the user's ([app.base.FeatureConfig.AppEnvironment.userReportUrl]). */
fun app.base.FeatureConfig.AppEnvironment.buildReportUrl(itemId: String) = "${baseUrl()}h5/report?itemId=$itemId"

/** A list card's share icon (ShowFeedDialogAction): the post's share sheet with its menu, on this list. */
fun FeedListViewModel.showBreatheDialog(fragmentManager: androidx.fragment.app.FragmentManager, activity: FragmentActivity, feed: Feed, shareData: TrackEvent?) =
    clickMoreAction(fragmentManager, activity, feed, ShareLogModel(shareData?.action ?: "SHARE_BUTTON", shareData?.eventId ?: "", shareData?.bundle))

/** A card's share icon (profile, hashtag and place lists): the post's share sheet with its menu, on this list, reported with [shareInfo]. */
fun FeedListViewModel.clickMoreAction(fragmentManager: androidx.fragment.app.FragmentManager, activity: FragmentActivity, feed: Feed, shareInfo: ShareLogModel? = null) =
    app.detail.DetailShareHelper(this).showShareDialog(fragmentManager, activity, feed, emptyList(), feed.hasCollected, 0,
        shareInfo ?: ShareLogModel("SHARE_BUTTON", "", null))
