/*
 * Each time a new emoji URL arrives, plays an emoji animation in the detail fragment, unless the
 * shared view model reports emojis as blocked. It vibrates, loads the URL into the Lottie view and
 * cancels any playback that is still running. Then it starts the animation again.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import app.base.ChargeManager
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import com.zensarel.hlg.ui.detail.DetailFragment

class DetailEmojiObserver(private val fragment: DetailFragment) : Observer<String> {

    override fun onChanged(emojiUrl: String?) {
        if (!fragment.sharedViewModel.isEmojiBlocked()) {
            ChargeManager.vibrate(fragment.requireContext())
            val animationView = fragment.requireView()
                .findViewById<FeedActionLottieImage>(ViewIds.emojiAnimation)
            animationView.setAnimationResources(emojiUrl, null, 0, 0)
            if (animationView.isAnimationPlaying()) {
                animationView.cancelPlayback()
            }
            // playStartAnimation(true) runs on every unlocked update, whatever the play state.
            animationView.playStartAnimation(true)
        }
    }
}
