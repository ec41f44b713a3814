/*
 * Turns touches on the video into actions: a quick second press goes to the fragment, a double tap
 * marks the feed liked, and a confirmed single tap toggles playback.
 */
package app.detail.video

import android.view.GestureDetector
import android.view.MotionEvent
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class DoubleTapGestureListener(private val fragment: VideoDetailFragment) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        val now = System.currentTimeMillis()
        // A press within 300 ms of the previous one is treated as a double tap
        if (now <= fragment.startTime + 300) {
            fragment.handleTouch(e)
        }
        // startTime is updated on every press, so presses at 1000, 1250 and 1500 ms each count as
        // quick against the press before.
        fragment.startTime = now
        // Returning true claims the gesture, which GestureDetector needs before it reports later
        // taps.
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val likedUsers = ((EventBus.AppHolder.store().state as AppState).feedState.likeStates)?.get(fragment.feed!!.itemId)
        // The bottom view is marked liked only when the app store already holds a like entry for
        // this item.
        if (likedUsers != null) {
            fragment.feed?.apply {
                fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView).setLiked(itemId)
            }
        }
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        fragment.videoViewModel.togglePlayerState()
        return super.onSingleTapConfirmed(e)
    }
}
