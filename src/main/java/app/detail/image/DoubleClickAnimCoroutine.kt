/*
 * Plays a one-off animation at a touch point. A new ChargeImageView is added to the animation
 * layer with layout params built from the event, started, and removed once its duration has
 * passed.
 */
package app.detail.image

import android.view.MotionEvent
import android.widget.FrameLayout
import app.flutter.channel.ViewIds as AppIds
import com.zensarel.hlg.ui.components.feed.ChargeImageView
import app.detail.fragment.ImageDetailFragment
import kotlinx.coroutines.delay

suspend fun ImageDetailFragment.doubleClickAnim(event: MotionEvent) {
    val chargeImageView = ChargeImageView(requireContext())
    requireView().findViewById<FrameLayout>(AppIds.animLayer)
        .addView(chargeImageView, chargeImageView.createLikeLayoutParams(event))
    chargeImageView.startChargeAnimation()
    delay(chargeImageView.getDuration())
    // After the suspension the fragment's view may be gone, so the nullable view is used here
    // instead of requireView, which would throw.
    view?.findViewById<FrameLayout>(AppIds.animLayer)?.apply {
        removeView(chargeImageView)
    }
}
