/*
 * Sends the feed's share channel code with the "wechat" target to the video bottom view.
 */
package app.detail.video

import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/**
 * 分享到微信的动作
 */
class ShareWechatAction(private val feed: Feed, private val fragment: VideoDetailFragment) : () -> Unit {
    override fun invoke() {
        // Skips everything unless the fragment is resumed, so a call arriving while paused or
        // stopped has no effect.
        if (!fragment.isResumed) return
        
        fragment.requireView().findViewById<DetailBottomView>(ViewIds.videoBottomView).setShareInfo(
                feed.feedShareModel.channelCode(),
                "wechat"
        )
    }
}
