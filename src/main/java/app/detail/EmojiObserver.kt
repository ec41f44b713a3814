/*
 * For each emitted url, unless the shared view model reports emoji as blocked, vibrates the device
 * and replays the emoji Lottie view with that url as its animation resource.
 */
package app.detail

import androidx.lifecycle.Observer
import app.R
import app.base.ChargeManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.detail.DetailFragment

class EmojiObserver(private val fragment: DetailFragment) : Observer<String> {

    override fun onChanged(url: String) {
        if (!fragment.sharedViewModel.isEmojiBlocked()){
            ChargeManager.vibrate(fragment.requireContext())
            fragment.requireView().findViewById<FeedActionLottieImage>(R.id.emojiAnimation).apply {
                setAnimationResources(url, null, 0, 0)
                // An animation that is still running is cancelled before the start animation is
                // played with the new resources.
                if (isAnimationPlaying()) {
                    cancelPlayback()
                }
                playStartAnimation(true)
            }
        }

    }
}
