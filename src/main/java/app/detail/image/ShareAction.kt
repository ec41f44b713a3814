package app.detail.image

import app.R
import app.event.EventTracker
import app.share.platform.ShareBreatheModel
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.image.ImageDetailFragment

class ShareAction(private val fragment: ImageDetailFragment) : (() -> Unit) {
    override fun invoke() {
        EventTracker.trackClick("SHARE_ICON", "2426560", fragment.shareBundleOf)
        val feedListModel = fragment.detailModel.feedListViewModel
        // When the feed list model is null, no dialog is shown.
        feedListModel?.showBreatheDialog(
            fragment.childFragmentManager,
            fragment.requireActivity(),
            fragment.feed,
            arrayListOf(ShareBreatheModel("wechat", fragment.feed?.feedShareModel?.breatheCount ?: 0, fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).isSharing())),
            true,
            shareInfo = fragment.viewModelOf.feedItemDetail.value?.shareInfo,
            shareButton = fragment.shareButtonOf
        )
    }
}
