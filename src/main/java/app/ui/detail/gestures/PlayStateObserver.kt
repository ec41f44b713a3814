/*
 * Observes an integer play state for a horizontal content view. When the state differs from the
 * one cached on the view, it builds one animator per overlay view, passing each whether the new
 * state is 2, plays them together and schedules a state reset. Entering state 2 also sends click
 * type, show and exposure reports. The cached state is updated last.
 */
package app.ui.detail.gestures

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.VideoSwitch
import com.zensarel.hlg.ui.components.detail.HorizontalContentView
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer

class PlayStateObserver<T>(
    val data: MutableLiveData<Int>,
    val view: HorizontalContentView
) : Observer<Int> {

    override fun onChanged(t: Int?) {
        // Null counts as a value too: going from null to 2 animates, while the same value twice in
        // a row does nothing.
        if (view.cachedValue != t) {
            val animators = mutableListOf<Animator>().apply {
                addAll(arrayOf(
                    view.findViewCached(ViewIds.playTime) as TextView,
                    view.findViewCached(ViewIds.durationText) as TextView,
                    view.findViewCached(ViewIds.backNav) as AppCompatImageView,
                    view.findViewCached(ViewIds.title) as TextView,
                    view.findViewCached(ViewIds.progressContainer) as PlayerProgressContainer,
                    view.findViewCached(ViewIds.topMask) as View,
                    view.findViewCached(ViewIds.bottomMask) as View,
                    view.findViewCached(ViewIds.detailPlay) as VideoSwitch)
                    .map {
                        // All eight views get an animator built with the same flag.
                        view.createMaskAnimator(it, t == 2)
                    }
                )
            }
            val animSet = AnimatorSet()
            animSet.playTogether(animators)
            animSet.start()
            view.scheduleResetState()
        }
        when(t) {
            2 -> {
                // Compared before the cache is updated below, so the reports fire only on entering
                // state 2, not on repeated 2s.
                if (view.cachedValue != t) {
                    view.reporter?.setClickType(view.clickType)
                    view.reporter?.reportShow()
                    view.reporter?.reportExposure()
                }
            }
        }
        // Must stay last; updating it earlier would make both change checks above always false.
        view.cachedValue = t
    }
}
