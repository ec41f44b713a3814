/*
 * Turns gestures on a detail image into ImageDetailModel5's callbacks. Each down event goes to
 * onTouch and a confirmed single tap goes to onSingleTap. A double tap reaches onDoubleTap only
 * when the global feed state holds a like state for the feed's item id.
 */
package app.detail.image

import android.view.GestureDetector
import android.view.MotionEvent
import app.base.event.EventBus

class ImageGestureListener2(
    private val imageDetailModel: ImageDetailModel5,
    private val holder: ImageDetailModel5.ImageViewHolder
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent?): Boolean {
        e?.let { imageDetailModel.onTouch?.invoke(it) }
        // Returning true claims the down event, so the detector keeps receiving the rest of the
        // gesture.
        return true
    }

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        imageDetailModel.feed?.let { feed ->
            EventBus.state.feedState.likeStates[feed.itemId]?.let {
                imageDetailModel.onDoubleTap?.invoke()
            }
        }
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        imageDetailModel.onSingleTap?.invoke()
        return super.onSingleTapConfirmed(e)
    }
}
