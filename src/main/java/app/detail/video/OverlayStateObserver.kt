/*
 * Applies an integer overlay state to the video detail layout. States 1 and 2 each set fixed
 * bottom margins on the bottom view and the progress layout, using the progress container's
 * context for dp conversion. Every state is then passed to the progress container. State 1 hides
 * the play button and time label, and state 2 hides the bottom view, avatar container and content
 * layout. The resulting visibility is then published through the detail model's contentVisibility.
 */
package app.detail.video

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment
import app.detail.contentVisibility
import common.util.display.DensityUtils

class OverlayStateObserver<T>(val fragment: VideoDetailFragment) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // Only state 2 hides the overlay views; null, 0, 1 and any other value keep them visible.
        val visibility = if (integer == 2) View.GONE else View.VISIBLE
        // Other states leave both margins untouched, so they keep whatever the last state 1 or 2
        // set.
        if (integer == 1) {
            fragment.requireView().findViewById<DetailBottomView>(
                ViewIds.videoBottomView
            ).run {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                // The 61dp value goes through the integer dpToPx, while every other margin in this
                // method uses dpToPxFloat.
                lp.bottomMargin = DensityUtils.dpToPx(
                    fragment.requireView().findViewById<PlayerProgressContainer>(
                        ViewIds.progressContainer
                    ).context,
                    61
                )
                // Reassigning layoutParams is what makes the view apply the changed margin and lay
                // itself out again.
                layoutParams = lp
            }
            fragment.requireView().findViewById<LinearLayout>(ViewIds.progressLayout).run {
                val lp = layoutParams as LinearLayout.LayoutParams
                lp.bottomMargin = DensityUtils.dpToPxFloat(
                    fragment.requireView().findViewById<PlayerProgressContainer>(
                        ViewIds.progressContainer
                    ).context,
                    -9.75F
                )
                layoutParams = lp
            }
        } else if (integer == 2) {
            fragment.requireView().findViewById<DetailBottomView>(
                ViewIds.videoBottomView
            ).run {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = DensityUtils.dpToPxFloat(
                    fragment.requireView().findViewById<PlayerProgressContainer>(
                        ViewIds.progressContainer
                    ).context,
                    88.5F
                )
                layoutParams = lp
            }
            fragment.requireView().findViewById<LinearLayout>(ViewIds.progressLayout).run {
                val lp = layoutParams as LinearLayout.LayoutParams
                lp.bottomMargin = DensityUtils.dpToPxFloat(
                    fragment.requireView().findViewById<PlayerProgressContainer>(
                        ViewIds.progressContainer
                    ).context,
                    3.5F
                )
                layoutParams = lp
            }
        }
        // The container receives the value, null as 0.
        fragment.requireView().findViewById<PlayerProgressContainer>(
            ViewIds.progressContainer
        ).setState(integer ?: 0)
        // This is the inverse of the rule above: the play button and time label hide only in state
        // 1, so in state 2 they stay visible while the bottom view hides.
        val buttonVisible = if (integer == 1) View.GONE else View.VISIBLE
        listOf<View>(
            fragment.requireView().findViewById<AppCompatImageView>(ViewIds.detailPlay),
            fragment.requireView().findViewById<AppCompatTextView>(ViewIds.detailTime)
        ).forEach { it.visibility = buttonVisible }
        fragment.requireView().findViewById<DetailBottomView>(
            ViewIds.videoBottomView
        ).visibility = visibility
        // requireView still throws if the fragment has no view; the safe calls only cover a lookup
        // that finds no matching child.
        fragment.requireView().findViewById<LinearLayoutCompat>(ViewIds.garneBexAvatarContainer)?.visibility = visibility
        fragment.requireView().findViewById<VideoDetailContentView>(ViewIds.contentLayout)?.visibility = visibility
        // Code that reads contentVisibility sees GONE only after state 2, and VISIBLE otherwise.
        fragment.detailModel.contentVisibility().value = visibility
    }
}
