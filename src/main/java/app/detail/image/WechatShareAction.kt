/*
 * When invoked, hands the feed's share info to the fragment's bottom view with the target
 * "wechat", but only while the fragment is resumed.
 */
package app.detail.image

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailBottomView
import app.detail.fragment.ImageDetailFragment
import app.res.R

class WechatShareAction(
    private val feed: Feed,
    private val fragment: ImageDetailFragment
) :Function0<Unit> {

    override fun invoke() {
        // The resumed check keeps requireView from throwing after the fragment's view is gone.
        if (!fragment.isResumed) return
        fragment.requireView()
            .findViewById<DetailBottomView>(R.id.bottomView)
            .setShareInfo(feed.feedShareModel.shareInfo(), "wechat")
    }
}
