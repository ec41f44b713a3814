/*
 * Turns gestures on the video detail screen into fragment actions. Confirmed single taps go to the
 * player state, and a second down within 300 ms shows the double-tap like. Long presses open a
 * feedback dialog, and double taps refresh the bottom view's like state. The only state kept here
 * is the time of the last down; everything else is read from the fragment at each gesture.
 */
package app.detail.guide

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.detail.isAuthorPreview
import app.detail.longPressLocked
import app.base.ChargeManager
import app.base.DownloadHelper
import app.base.log.ShareLogModel
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.ui.components.dialog.FeedbackDialog
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class DetailGestureListener(private val fragment: VideoDetailFragment) : GestureDetector.SimpleOnGestureListener() {
    private var lastTapTime: Long = 0

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        fragment.playerState.onScreenTap()
        return super.onSingleTapConfirmed(e)
    }

    override fun onDown(e: MotionEvent): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: downs at 1000 and 1250 ms give 1250 <= 1300, so the like shows, but a down at
        // 1400 after one at 1000 does not. This check runs independently of onDoubleTap below.
        if (currentTime <= lastTapTime + 300) {
            fragment.showDoubleTapLike(e)
        }
        lastTapTime = currentTime
        // Returning true claims the touch sequence, so the detector keeps receiving the rest of
        // the gesture.
        return true
    }

    override fun onLongPress(event: MotionEvent) {
        // Only a true value blocks the dialog; null or false let it through.
        if (fragment.detailModel.longPressLocked.value == true) return

        if (fragment.isFullScreenAllowed()) {
            // isAdmin is true on the "-3" tab class or in author preview. The second flag is the
            // detail's downloadStatus and is false while no detail is loaded. The dialog opens
            // only when either flag is true.
            val isAdmin = fragment.detailModel.tabClassId == "-3" ||
                          fragment.detailModel.isAuthorPreview
            val isTeenModel = fragment.itemDetailViewModel.getDetail().value?.downloadStatus ?: false

            if (isAdmin || isTeenModel) {
                ChargeManager.vibrate(fragment.requireContext())
                FeedbackDialog(
                    fragment.requireContext(),
                    0,
                    fragment.feed,
                    { fragment.showFeedShare() },
                    {
                        fragment.feed?.let { feed ->
                            val activity = fragment.requireActivity()
                            val loggingModel = ShareLogModel("DOWNLOAD_BUTTON", "", fragment.analytics?.eventParams())
                            DownloadHelper.saveToAlbum(
                                activity,
                                feed,
                                ShareLogModel("SAVE_ALBUM", "", fragment.analytics?.eventParams()),
                                loggingModel
                            )
                        }
                    },
                    {
                        fragment.requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo).interceptMove = false
                    },
                    isAdmin,
                    isTeenModel
                ).show()
                // This is set after show(), and the third dialog callback is the one that sets
                // interceptMove back to false.
                fragment.requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo).interceptMove = true
            }
        }
    }

    /**
     * Returns early through the elvis when the feed is null. Otherwise the bottom view is updated
     * only if the global like-state map has an entry for the feed's itemId, passing whether the
     * container is visible.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        (EventBus.get().state).feedState?.likeStates?.get(fragment.feed?.itemId ?: return super.onDoubleTap(e))?.let {
            fragment.feed?.let { feed ->
                fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView)
                    .setLiked(
                        feed.itemId,
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.container).visibility == View.VISIBLE
                    )
            }
        }
        return super.onDoubleTap(e)
    }
}
