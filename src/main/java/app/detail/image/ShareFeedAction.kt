package app.detail.image

import app.event.EventTracker
import app.flutter.channel.ViewIds
import app.share.ShareBreatheModel
import com.zensarel.hlg.model.main.feed.FeedItemDetail
import com.zensarel.hlg.ui.detail.DetailBottomView
import app.detail.fragment.ImageDetailFragment

/**
 * Logs the click, then opens the share dialog with one wechat entry. If the share helper is
 * null, only the click is logged. The share count falls back to 0, and a missing bottomView fails
 * the cast.
 */
class ShareFeedAction(private val imageDetailFragment: ImageDetailFragment) : () -> Unit {
    override fun invoke() {
        EventTracker.trackClick(
            "SHARE_ICON",
            "2426560",
            imageDetailFragment.buildShareBundle()
        )
        imageDetailFragment.detailModel.shareHelper?.showShareDialog(
            imageDetailFragment.childFragmentManager,
            imageDetailFragment.requireActivity(),
            imageDetailFragment.feed,
            arrayListOf(
                ShareBreatheModel(
                    "wechat", imageDetailFragment.feed?.feedShareModel?.shareCount
                        ?: 0,
                    imageDetailFragment.requireView().findViewById<DetailBottomView>(ViewIds.bottomView).isShareEnabled()
                )
            ),
            true,
            source = imageDetailFragment.detailModel.shareFromDetail,
            shareParams = imageDetailFragment.buildShareParams()
        )
    }
}
