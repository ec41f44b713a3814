package app.dialog.ui

import android.view.View
import app.event.EventTracker
import app.share.platform.ShareMiniProgramPlatform

/** 下载弹框中的点击：上报点击、打开分享面板并回调 */
class DownloadActionClick(val owner : ShowShareDialog) : (View) -> Unit{
    override fun invoke(view: View) {
    // Tracking is skipped when no clickEvent is set.
    owner.owner.shareTrackParams?.let {
       EventTracker.trackClick(it.page, it.element, it.params)
    }
        ShareMiniProgramPlatform.share(
            owner.owner.activity.supportFragmentManager, owner.owner.activity, 4, owner.owner.feed)
       // Runs after the share panel opens; skipped when onShare is null.
       owner.owner.onDismissCallback?.invoke()
    }

}
