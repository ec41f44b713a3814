/*
 * Handles a tap on the share icon. It first logs the click, then opens the share dialog through
 * the detail model's share helper. The dialog gets the current feed, a single wechat entry that
 * carries the feed's share count and whether the bottom bar is breathing, plus the
 * test-environment flag, the item detail's share flag and token, and four button tracking events.
 */
package app.detail.video

import app.flutter.channel.ViewIds
import app.event.EventTracker
import app.event.TrackEvent
import app.media.AppConfig
import app.share.platform.ShareBreatheModel
import com.zensarel.hlg.ui.detail.DetailBottomView

/** 分享的分享弹窗 */
class ShareClickLambda(private val observer: FeedShareObserver) : () -> Unit {
    override fun invoke() {
        // Tracking runs before the helper lookup, so the click is logged even when no dialog can
        // be shown.
        EventTracker.trackClick(
            "SHARE_ICON",
            "2426561",
            observer.fragment.buildTrackBundle()
        )
        // A null helper skips the dialog. A missing feed share model counts as 0 shares, and item
        // detail that has not loaded yet gives a share flag of false and a null token.
        observer.fragment.detailModel.shareHelper()?.apply {
            // share
            // 弹出分享弹窗的回调
            this.showBreatheDialog(observer.fragment.childFragmentManager,
                observer.fragment.requireActivity(),
                observer.fragment.feedViewModel.currentFeed(),
                arrayListOf(
                    ShareBreatheModel(
                        "wechat",
                        observer.fragment.feed?.feedShareModel?.shareCount ?: 0,
                        observer.fragment.requireView()
                            .findViewById<DetailBottomView>(ViewIds.videoBottomView).isBreathing()
                    )
                ),
                AppConfig.isTestEnv(),
                observer.fragment.itemDetailViewModel.itemDetail().value?.shareFlag()
                    ?: false,
                observer.fragment.itemDetailViewModel.itemDetail().value?.shareToken(),
                TrackEvent(
                    "SHARE_BUTTON",
                    "2426567",
                    observer.fragment.buildTrackBundle()
                ),
                TrackEvent(
                    "DOWNLOAD_BUTTON",
                    "2449430",
                    observer.fragment.buildTrackBundle()
                ),
                TrackEvent(
                    "SAVE_ALBUM",
                    "2449432",
                    observer.fragment.buildTrackBundle()
                ),
                TrackEvent(
                    "DOWNLOAD_SHARE_BUTTON",
                    "2449434",
                    observer.fragment.buildTrackBundle()
                )
            )
        }
    }

}
