/*
 * Handles a charge tap on the profile. For a logged-in user it tracks the click, plays the charge
 * animation, vibrates and sends a charge request through the view model. It also drives a tap
 * counter kept on the fragment. scrollY picks which entry of profileEleAnimations and
 * profilePlusAnimations the two number images play, pendingId holds the elapsedRealtime of the
 * last counted tap, and pageIndex grows with each counted tap. Taps under 500 ms apart advance the
 * counter, a slower tap restarts it at entry 0, and once pageIndex or scrollY reaches
 * fragment.tabPosition no number plays.
 */
package app.profile.content

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import app.flutter.channel.ViewIds
import app.base.ChargeManager
import app.event.EventTracker
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import org.jetbrains.anko.dip

class ChargeClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When checkLogin returns false the tap does nothing here: no tracking, no animation and
        // no request.
        if (UserManager.checkLogin()) {
            EventTracker.trackClick("CHARGE_BUTTON", "2070630")
            val chargeImageView: FeedActionLottieImage = fragment.requireView().findViewById(ViewIds.chargeImage)
            chargeImageView.playStartAnimation(true)
            ChargeManager.vibrate(fragment.requireContext())
            // This is the cap. It only resets scrollY and leaves pageIndex and pendingId alone, so
            // later taps keep landing here while pageIndex stays at or above tabPosition. For
            // example, with pageIndex and scrollY at 0 and tabPosition 3, three quick taps play
            // entries 0, 1 and 2, and the fourth tap takes this branch.
            if (fragment.pageIndex >= fragment.tabPosition || fragment.scrollY >= fragment.tabPosition) {
                fragment.scrollY = 0
            } else {
                if (fragment.pendingId != null) {
                    val currentTime = SystemClock.elapsedRealtime()
                    // For a quick tap both images get the entry at the current scrollY. For
                    // example, 300 ms after the last tap with scrollY 2, entry 2 plays and scrollY
                    // then becomes 3.
                    if (currentTime - fragment.pendingId!! < 500L) {
                        val chargeNumberImageView: FeedActionLottieImage = fragment.requireView().findViewById(ViewIds.chargeNumberImage)
                        chargeNumberImageView.setAnimationResources(
                            fragment.profileEleAnimations[fragment.scrollY],
                            fragment.profileEleAnimations[fragment.scrollY],
                            0,
                            0
                        )
                        val chargeNumberImageViewPlus: FeedActionLottieImage = fragment.requireView().findViewById(ViewIds.chargeNumberImagePlus)
                        val params = chargeNumberImageViewPlus.layoutParams as FrameLayout.LayoutParams
                        // From entry 9 on, the plus image gets a 10dp start margin. Below that the
                        // margin is set back to 0, which also clears a margin left by an earlier
                        // tap.
                        params.marginStart = if (fragment.scrollY >= 9) chargeNumberImageViewPlus.context.dip(10) else 0
                        chargeNumberImageViewPlus.layoutParams = params
                        chargeNumberImageViewPlus.setAnimationResources(
                            fragment.profilePlusAnimations[fragment.scrollY],
                            fragment.profilePlusAnimations[fragment.scrollY],
                            0,
                            0
                        )
                    } else {
                        // A tap 500 ms or more after the previous one restarts at entry 0, and
                        // after the increment below scrollY ends as 1.
                        fragment.scrollY = 0
                        fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImage)
                            .setAnimationResources(fragment.profileEleAnimations[0], fragment.profileEleAnimations[0], 0, 0)
                        fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImagePlus)
                            .setAnimationResources(fragment.profilePlusAnimations[0], fragment.profilePlusAnimations[0], 0, 0)
                    }
                } else {
                    // The first counted tap, when pendingId is still null, gets the same restart
                    // at entry 0 as a slow tap.
                    fragment.scrollY = 0
                    fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImage)
                        .setAnimationResources(fragment.profileEleAnimations[0], fragment.profileEleAnimations[0], 0, 0)
                    fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImagePlus)
                        .setAnimationResources(fragment.profilePlusAnimations[0], fragment.profilePlusAnimations[0], 0, 0)
                }
                // The time is stored before playback, so the next tap measures its 500 ms gap from
                // this one.
                fragment.pendingId = SystemClock.elapsedRealtime()
                //取消当前正在处理的动画。
                if (fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImage).isPlaying) {
                    fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImage).cancelPlayback()
                }
                if (fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImagePlus).isPlaying) {
                    fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImagePlus).cancelPlayback()
                }
                // Both number images replay from their start with the resources chosen above.
                fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImage).playStartAnimation(true)
                fragment.requireView().findViewById<FeedActionLottieImage>(ViewIds.chargeNumberImagePlus).playStartAnimation(true)
                // The counters advance after the entry is chosen, so the entry shown is always one
                // behind the new scrollY.
                fragment.pageIndex++
                fragment.scrollY++
            }
            // The request goes out on every logged-in tap, capped or not, with type 0, the
            // fragment's userId and UserManager.userId.
            fragment.viewModel.charge(0, fragment.userId, UserManager.userId)
        }
    }
}
