/*
 * Plays a one-off like animation at the touch point: it adds a ChargeImageView to the animation
 * layer, waits out its duration, then removes it.
 */
package app.detail.video

import android.view.MotionEvent
import android.widget.FrameLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.feed.ChargeImageView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment
import kotlinx.coroutines.delay

/**
 * 双击动画的协程
 */
suspend fun doubleClickAnimCoroutine(fragment: VideoDetailFragment, event: MotionEvent) {
    val chargeImageView = ChargeImageView(fragment.requireContext())
    // requireView is used here, so the fragment must have a view when the coroutine starts.
    fragment.requireView().findViewById<FrameLayout>(ViewIds.animLayer).addView(
            chargeImageView,
            chargeImageView.createLikeLayoutParams(event)
    )

    chargeImageView.startChargeAnimation()
    delay(chargeImageView.getDuration())
    // 动画结束时视图可能已销毁
    fragment.view?.findViewById<FrameLayout>(ViewIds.animLayer)?.removeView(chargeImageView)
}
