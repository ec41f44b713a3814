/*
 * Shows or hides the share entry depending on whether the detail model's feed is the fragment's
 * own feed. The observed value itself is not read.
 */
package app.detail.fragment

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailBottomView

class FeedChangeObserver(private val fragment: ImageDetailFragment) : Observer<Feed?> {
    override fun onChanged(t: Feed?) {
        if (fragment.detailModel.feed == fragment.feed) {
            fragment.feed?.let {
                fragment.detailModel.requestShareBreathe(it) {
                    // The share request answers later, so the callback stops if the fragment is no
                    // longer resumed before it touches the view.
                    if (!fragment.isResumed) return@requestShareBreathe
                    fragment.requireView().findViewById<DetailBottomView>(ViewIds.bottomView).setShareInfo(it.feedShareModel.channelCode, "wechat")
                    fragment.imageListController.showShareIcon = true
                }
            }
        } else {
            fragment.requireView().findViewById<com.zensarel.hlg.ui.detail.DetailBottomView>(ViewIds.bottomView).resetShare()
            fragment.imageListController.showShareIcon = false
        }
    }
}
