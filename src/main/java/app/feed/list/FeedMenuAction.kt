/*
 * Maps a menu command string for one feed to the matching FeedListViewModel call, passing the
 * activity and feed given at construction. Most commands go straight to a dialog or state update
 * on the view model. "up" opens upSchema through openScheme. "download" first tracks a click event
 * and then asks for storage permission.
 */
package app.feed.list

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.event.TrackEvent
import app.event.EventTracker
import com.zensarel.hlg.model.main.feed.Feed

/**
 * Each instance is bound to a single feed. A null TrackEvent means no event is sent for that step.
 */
class FeedMenuAction(
    private val viewModel: FeedListViewModel,
    private val fragmentManager: FragmentManager,
    private val activity: FragmentActivity,
    private val feed: Feed,
    private val needCollect: Boolean,
    private val needDownload: Boolean,
    private val upSchema: String,
    private val breatheList: List<Feed>,
    private val shareLogModel: TrackEvent?,
    private val downloadLogModel: TrackEvent?,
    private val downloadSuccessLogModel: TrackEvent?,
    private val downloadShareLogModel: TrackEvent?
) : @JvmSuppressWildcards (String) -> Unit {

    override fun invoke(cmd: String) {
        // A command not listed here does nothing. "top" and "untop" share one handler. The review
        // dialog gets 1, 2 or 3 for recommend, unrecommend and self, along with the raw command.
        when (cmd) {
            "edit" -> viewModel.shareFeed(activity, feed)
            "top", "untop" -> viewModel.updateFollowState(
                activity, feed
            )

            "debug" -> viewModel.showDebugDialog(activity, feed)
            "collect" -> viewModel.collectFeed(activity, feed)
            "uncollect" -> viewModel.cancelCollectFeed(activity, feed)
            "up" -> viewModel.openScheme(upSchema)
            "recommend" -> viewModel.showReviewDialog(
                activity, feed, 1, cmd
            )

            "unrecommend" -> viewModel.showReviewDialog(
                activity, feed, 2, cmd
            )

            "self" -> viewModel.showReviewDialog(
                activity, feed, 3, cmd
            )

            "delete" -> {
                viewModel.showDeleteDialog(activity, feed)
            }

            "inform" -> {

                viewModel.showReportDialog(activity, feed)
            }

            "download" -> {
                // The click is tracked only when downloadLogModel is non-null, and it is tracked
                // before the permission request.
                downloadLogModel?.run {
                    EventTracker.trackClick(action, eventId, bundle)
                }
                // The success and share events are passed to the view model here instead of being
                // tracked.
                viewModel.requestStoragePermission(
                    activity,
                    feed,
                    downloadSuccessLogModel,
                    downloadShareLogModel
                )
            }
        }
    }
}
