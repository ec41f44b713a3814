/*
 * Rebinds the detail bottom view each time the observed string changes, without reading the
 * string. It gives the view a click handler that logs the click and opens the share dialog. The
 * dialog's shown and dismiss callbacks set and clear the fragment's rotationLocked, so the flag is
 * true only while the dialog is open.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import app.base.FeatureConfig
import app.base.log.ShareLogModel
import app.share.ShareBreatheModel
import com.zensarel.hlg.ui.detail.DetailBottomView

class BottomShareObserver(private val fragment: VideoDetailFragment) : Observer<String> {
    override fun onChanged(data: String?) {
        // Feed, mode and scene are read now, when onChanged runs. Everything inside the click
        // lambda, including analytics params, flags and share state, is read later, at click time.
        fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView)
            .bindFeed(fragment.videoViewModel.feed, fragment.detailModel.bottomViewMode, fragment.detailModel.bottomViewScene) {
                // The click is logged before shareHelper is checked, so it still counts when
                // shareHelper is null and no dialog appears.
                fragment.analytics?.logShareClick()
                // Passes one wechat entry whose breatheType falls back to 0 without a share model
                // and whose enabled flag is the bottom view's isShareEnabled at click time. The
                // flag after the teen one is true in author preview or when the hashTagIndex
                // status is "-3". All four log models carry an empty pageName.
                fragment.detailModel.shareHelper?.showShareDialog(
                    fragment.childFragmentManager,
                    fragment.requireActivity(),
                    fragment.videoViewModel.feed,
                    arrayListOf(
                        ShareBreatheModel(
                            "wechat",
                            fragment.feed?.shareModel?.breatheType ?: 0,
                            fragment.requireView().findViewById<DetailBottomView>(R.id.videoBottomView).isShareEnabled
                        )

                    ),
                    FeatureConfig.AppEnvironment.isEnabled(),
                    fragment.interactionViewModel.feedItemDetail.value?.isTeenModel ?: false,
                    fragment.detailModel.isAuthorPreview ||
                            (fragment.detailShareViewModel.hashTagIndex.value?.status == "-3"),
                    shareUrl = fragment.interactionViewModel.feedItemDetail.value?.shareUrl,
                    shareButtonClick = ShareLogModel(
                        eventName = "SHARE_BUTTON",
                        pageName = "",
                        params = fragment.analytics?.eventParams()
                    ),
                    downloadButtonClick = ShareLogModel(
                        eventName = "DOWNLOAD_BUTTON",
                        pageName = "",
                        params = fragment.analytics?.eventParams()
                    ),
                    saveBtnClick = ShareLogModel(
                        eventName = "SAVE_ALBUM",
                        pageName = "",
                        params = fragment.analytics?.eventParams()
                    ),
                    forwardBtnClick = ShareLogModel(
                        eventName = "DOWNLOAD_SHARE_BUTTON",
                        pageName = "",
                        params = fragment.analytics?.eventParams()
                    ),
                    shown = {
                        fragment.rotationLocked = true
                    },
                    dismiss = {
                        fragment.rotationLocked = false
                    }
                )

            }
    }
}
