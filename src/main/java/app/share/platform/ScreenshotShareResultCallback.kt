/*
 * Reports how a share ended: on success, failure or cancel, the loading dialog is dismissed, then
 * a toast shows the matching string, using the screenshot dialog's context.
 */
package app.share.platform

import app.util.ToastHelper
import com.kwai.middleware.sharekit.interfaces.ShareCallback
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.components.share.ShareScreenshotDialog

/**
 * 分享链接回调
 */
class ScreenshotShareResultCallback(val dialog: ShareScreenshotDialog, private val loadingDialog: HlgLoadingDialog) : ShareCallback{
    override fun onSuccess() {
        loadingDialog.dismiss()
        ToastHelper.showToast(dialog.context, dialog.context.getString(R.string.share_success))

    }
    /**
     * The throwable's details are dropped, so the user sees only the generic failure text.
     */
    override fun onFailed(throwable: Throwable) {
        loadingDialog.dismiss()
        ToastHelper.showToast(dialog.context, dialog.context.getString(R.string.share_failed))
    }
    override fun onCanceled() {
        loadingDialog.dismiss()
        ToastHelper.showToast(dialog.context, dialog.context.getString(R.string.share_cancel))
    }
}
