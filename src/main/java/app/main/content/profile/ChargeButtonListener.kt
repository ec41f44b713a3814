/*
 * Handles taps on the profile charge button. For a logged-in user it logs a click event, plays the
 * button animation, vibrates and sends a charge request through the fragment's view model. While
 * two counters stay below tabPosition, it also drives a combo display: a tap within 500 ms of the
 * previous one advances an index into two animation arrays, and a later tap restarts it at zero.
 * All state lives on the fragment: pendingId holds the last counted tap time, scrollY the combo
 * index and pageIndex the count of counted taps, so the listener holds nothing between taps.
 */
package app.main.content.profile

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import app.R
import app.base.ChargeManager
import app.event.EventTracker
import app.utils.DensityUtils
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ChargeButtonListener(private val profileFragment: ProfileFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A logged-out tap does nothing at all: no event, no animation and no request.
        if (UserManager.isLoggedIn()) {
            EventTracker.trackClick("CHARGE_BUTTON", "2070630")
            profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeImage).playStartAnimation(true)
            ChargeManager.vibrate(profileFragment.requireContext())
            // pageIndex is only ever incremented in this listener. For example, with tabPosition
            // 5, after five counted taps every later tap takes the else branch and the combo
            // display stops updating.
            if (profileFragment.pageIndex < profileFragment.tabPosition && profileFragment.scrollY < profileFragment.tabPosition) {
                // A tap within 500 ms of the previous one continues the combo; otherwise the counter restarts
                val lastChargeTime = profileFragment.pendingId
                // elapsedRealtime is monotonic, so wall-clock changes can't break the window. A
                // null value means no tap has been counted yet. For example, a last tap at 10000
                // and now 10300 gives 300 < 500, so the combo continues.
                if (lastChargeTime != null && SystemClock.elapsedRealtime() - lastChargeTime < 500L) {
                    // scrollY is below tabPosition here, so both animation arrays need at least
                    // tabPosition entries to avoid an index error.
                    profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImage).setAnimationResources(
                        profileFragment.profileEleAnimations[profileFragment.scrollY],
                        profileFragment.profileEleAnimations[profileFragment.scrollY],
                        0,
                        0
                    )
                    val layoutParams2 =
                        profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus).layoutParams as FrameLayout.LayoutParams
                    // Shift the plus image once the number has two digits
                    layoutParams2.marginStart = if (profileFragment.scrollY >= 9) {
                        // For example, scrollY 9 gets a 10 dp start margin, converted to pixels
                        // with the view's density, while scrollY 8 gets 0.
                        DensityUtils.dpToPx(
                            profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus).context,
                            10
                        )
                    } else {
                        0
                    }
                    // The params are assigned back so the view requests a new layout; changing the
                    // margin alone would not re-layout it.
                    profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus)
                        .layoutParams = layoutParams2
                    profileFragment.requireView()
                        .findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus).setAnimationResources(
                            profileFragment.profilePlusAnimations[profileFragment.scrollY],
                            profileFragment.profilePlusAnimations[profileFragment.scrollY],
                            0,
                            0
                        )
                } else {
                    // This branch leaves the plus image's margin as the last combo set it.
                    profileFragment.scrollY = 0
                    profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImage).setAnimationResources(
                        profileFragment.profileEleAnimations[0],
                        profileFragment.profileEleAnimations[0],
                        0,
                        0
                    )
                    profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus)
                        .setAnimationResources(
                            profileFragment.profilePlusAnimations[0],
                            profileFragment.profilePlusAnimations[0],
                            0,
                            0
                        )
                }
                // The time is recorded after the branch is chosen, so the next tap is measured
                // against this one.
                profileFragment.pendingId = SystemClock.elapsedRealtime()
                // Running playback is cancelled so both images restart from the beginning instead
                // of continuing mid-animation.
                if (profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImage).isPlaying) {
                    profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImage).cancelPlayback()
                }
                if (profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus).isPlaying) {
                    profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus)
                        .cancelPlayback()
                }
                profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImage).playStartAnimation(true)
                profileFragment.requireView().findViewById<FeedActionLottieImage>(R.id.chargeNumberImagePlus)
                    .playStartAnimation(true)
                // The increments come after the display, so the first tap of a combo shows entry
                // 0.
                profileFragment.pageIndex++
                profileFragment.scrollY++
            } else {
                // pendingId is not updated here, so the 500 ms window still counts from the last
                // tap that passed the guard.
                profileFragment.scrollY = 0
            }
            // The request goes out on every logged-in tap, whichever combo branch ran.
            profileFragment.viewModel.charge(0, profileFragment.userId, UserManager.currentUserId())
        }
    }
}
