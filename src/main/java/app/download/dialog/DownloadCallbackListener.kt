/*
 * Relays export progress and results to the download dialog. Progress moves the circle bar, and
 * success deletes the saved file and starts the completion animation. Failure closes the dialog,
 * deletes the file, runs the dismiss callback and shows a toast, while cancel only closes the
 * dialog.
 */
package app.download.dialog

import android.widget.Toast
import app.flutter.channel.ViewIds
import app.util.Downloader
import com.white.progressview.CircleProgressView
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog
import app.toast.ToastUtils

/**
 * 下载回调输出
 *
 */
class DownloadCallbackListener(val dialog: HlgDownloadDialog,
                               val savedPath: String) : Downloader.DownloadCallback {
    override fun onProgress(percent: Double) {
        // The export fills the second half of the bar
        val progress = percent * 50 + 50
        // A percent of 0.4 gives 0.4 * 50 + 50 = 70, and toInt drops any fraction.
        dialog.findViewById<CircleProgressView>(ViewIds.downloadProgress).setProgress(progress.toInt())
    }

    override fun onSuccess(exportPath: String) {
        dialog.deleteFile(savedPath)
        dialog.showCompleteAnim(exportPath)
    }

    override fun onFail(failReason: String) {
        dialog.dismiss()
        dialog.deleteFile(savedPath)
        dialog.onDismissCallback?.invoke()
        ToastUtils.show(
            Toast
                .makeText(
                    dialog.activity,
                    dialog.context.getString(2131820770),
                    Toast.LENGTH_SHORT
                )
        )
    }


    override fun onCancel() {
        dialog.dismiss()
    }
}
