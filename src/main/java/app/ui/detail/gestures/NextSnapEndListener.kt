/*
 * Runs when the width-collapse animation started by NextSnapper ends or is cancelled. It clears
 * NextLayout.autoSnapEnabled and saves the nextButton view's final x.
 */
package app.ui.detail.gestures

import android.animation.Animator
import android.widget.LinearLayout

import app.base.LocalStore
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.NextLayout

class NextSnapEndListener(
    val snapToEnd: Boolean,
    val startX: Float,
    val textWidth: Int,
    val owner: NextSnapper
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The flag is a shared static on NextLayout, so clearing it affects every NextLayout.
        NextLayout.autoSnapEnabled = false
        val mmkv = LocalStore.KvStore.mmkv()
        // Reads x after the last width frame, so for an end-side snap this includes the rightward
        // shift NextWidthUpdater applied.
        mmkv.putFloat("next_layout_location_x", (owner.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
