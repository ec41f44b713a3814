/*
 * Maps integer player events to detail-screen reactions: preload triggering, first-play
 * bookkeeping, the progress container's netWorkBlocking flag, and first-frame cleanup. Null and
 * unlisted codes do nothing.
 */
package app.detail.guide

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import com.zensarel.hlg.ui.detail.DetailBottomView

class PlayerEventObserver(private val fragment: VideoDetailFragment) : Observer<Int> {

    override fun onChanged(event: Int?) {
        when (event) {
            10209 -> {
                // A new object is assigned each time, so every such event emits a fresh value to
                // preloadTrigger observers.
                fragment.detailModel.preloadTrigger.value = Any()
            }

            10208 -> {
                // 安全获取sId，允许为null
                val sId = fragment.feed?.feedId
                // 仅当sId不为空时存入Map
                sId?.let {
                    // Marks the feed as played; a repeat event just writes true again.
                    fragment.detailModel.playedFeedIds[it] = true
                }
                // The share info uses the model's guideType and is skipped when the feed has no
                // share model.
                fragment.feed?.shareModel?.let { model ->
                    fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView).setShareInfo(model.guideType, "wechat")
                }
                fragment.onGarneBexFeedShown()
                fragment.analytics?.logPlayStart()
            }

            // 701 sets netWorkBlocking and 702 clears it; neither touches anything else.
            701 -> {
                fragment.requireView().findViewById<PlayerProgressContainer>(R.id.progressContainer).apply {
                    netWorkBlocking = true
                }
            }

            702 -> {
                fragment.requireView().findViewById<PlayerProgressContainer>(R.id.progressContainer).apply {
                    netWorkBlocking = false
                }
            }

            3 -> {
                fragment.analytics?.logFirstFrame()
                // Both loading indicators are hidden before updateHorizontalContent runs.
                fragment.requireView().findViewById<AppCompatImageView>(R.id.loadingView).apply {
                    visibility = View.GONE
                }
                fragment.requireView().findViewById<PlayerProgressContainer>(R.id.progressContainer).hideLoading()
                fragment.updateHorizontalContent()
            }
        }
    }
}
