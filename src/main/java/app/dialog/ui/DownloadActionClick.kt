/*
 * On a click, reports the dialog's click event when one is set, opens the mini-program share with
 * the dialog's share info and the value 4, then calls the optional onShare.
 */
package app.dialog.ui

import android.view.View
import app.event.EventTracker
import app.share.platform.ShareMiniProgramPlatform

/** 下载弹框中的点击：上报点击、打开分享面板并回调 */
class DownloadActionClick(val owner : ShowShareDialog) : (View) -> Unit{
    override fun invoke(view: View) {
    owner.dialog.clickEvent?.let {
       EventTracker.trackClick(it.eventName, it.eventId, it.extras)
    }
        ShareMiniProgramPlatform.share(
            owner.dialog.activity.supportFragmentManager, owner.dialog.activity, 4, owner.dialog.shareInfo)
       owner.dialog.onShare?.invoke()
    }

}
