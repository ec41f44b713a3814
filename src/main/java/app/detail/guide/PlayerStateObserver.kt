/*
 * Forwards each play state to VideoDetailFragment and updates the overlay visibility. When the
 * state differs from the last stored one, it fades portrait and landscape views in opposite
 * directions with one AnimatorSet.
 */
package app.detail.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class PlayerStateObserver(
    private val player: VideoDetailFragment,
    private val animators: MutableList<Animator>
) : Observer<Int> {

    override fun onChanged(it: Int) {
        player.onPlayStateChanged(it)
        // The overlay shows only in state 1 while the detail page is not visible to the user;
        // every other combination hides it.
        player.detailShareViewModel.overlayVisibility.value =
            if (it == 1 && player.detailModel.isVisibleToUser.value == false) VISIBLE else GONE
        // Portrait fades get state == 2 and landscape fades get its negation, so the two groups
        // move oppositely. This method never clears the animators list, so the set plays every
        // animator in it.
        if (player.playerState != it) {
            player.portraitViews?.forEach { view ->
                animators.add(player.createFadeAnimator(view, it == 2))
            }
            player.landscapeViews?.forEach { view ->
                animators.add(player.createFadeAnimator(view, it != 2))
            }
            player.detailShareViewModel.overlayVisibility.value =
                if (it == 1 && player.detailModel.isVisibleToUser.value == false) VISIBLE else GONE
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animators)
            animatorSet.start()
            // Stored last so a repeated identical state skips the animation.
            player.playerState = it
        }
    }
}
