/*
 * Share-icon handler: it logs a click event with the share bundle, then opens the share dialog
 * through the detail model's shareHelper.
 */
package app.detail.image

import app.R
import app.event.EventTracker
import app.share.ShareBreatheModel
import com.zensarel.hlg.ui.detail.DetailBottomView
import app.detail.fragment.ImageDetailFragment

class ShareAction(private val fragment: ImageDetailFragment) : (() -> Unit) {
    override fun invoke() {
        EventTracker.trackClick("SHARE_ICON", "2426560", fragment.buildShareBundle())
        val feedListModel = fragment.detailModel.shareHelper
        // With no shareHelper, the dialog is skipped but the click is still logged. The single
        // wechat entry carries the feed's breatheCount, 0 when absent, and the bottom bar's
        // share-enabled flag, which needs the fragment's view to exist.
        feedListModel?.showShareDialog(
            fragment.childFragmentManager,
            fragment.requireActivity(),
            fragment.feed,
            arrayListOf(ShareBreatheModel("wechat", fragment.feed?.feedShareModel?.breatheCount ?: 0, fragment.requireView().findViewById<DetailBottomView>(R.id.bottomView).isShareEnabled())),
            true,
            source = fragment.detailModel.shareFromDetail,
            shareParams = fragment.buildShareParams()
        )
    }
}
