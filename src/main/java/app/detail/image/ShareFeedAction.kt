package app.detail.image

import app.event.EventTracker
import app.flutter.channel.ViewIds
import app.share.platform.ShareBreatheModel
import com.zensarel.hlg.model.main.feed.FeedItemDetail
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.image.ImageDetailFragment

/**
 * Logs the click, then opens the share dialog with one wechat entry. If getFeedListViewModel() is
 * null, only the click is logged. The share count falls back to 0, and a missing bottomView fails
 * the cast.
 */
class ShareFeedAction(private val imageDetailFragment: ImageDetailFragment) : () -> Unit {
    override fun invoke() {
        EventTracker.trackClick(
            "SHARE_ICON",
            "2426560",
            ImageDetailFragment.shareBundleOf(imageDetailFragment)
        )
        imageDetailFragment.detailModel.getFeedListViewModel()?.showBreatheDialog(
            imageDetailFragment.childFragmentManager,
            imageDetailFragment.requireActivity(),
            imageDetailFragment.feed,
            arrayListOf(
                ShareBreatheModel(
                    "wechat", imageDetailFragment.feed?.feedShareModel?.shareCount
                        ?: 0,
                    (imageDetailFragment.`_$_findCachedViewById`(ViewIds.bottomView) as DetailBottomView).isSharing()
                )
            ),
            true,
            Utp = (ImageDetailFragment.viewModelOf(imageDetailFragment).getDetail().value as FeedItemDetail?)
                ?.getUtp(),
            shareEntry = ImageDetailFragment.shareButtonOf(imageDetailFragment)
        )
    }
}
