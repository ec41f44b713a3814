/*
 * Drives the download dialog from an okdownload task. Progress updates the bar and a size or plain
 * caption. Completion hands the file path to the dialog, or shows a toast and closes the dialog
 * when there is no path. An error cancels the download, shows a toast and closes the dialog, and
 * the remaining events only log or do nothing.
 */
package app.download.dialog

import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.helper.FileSizeFormatter
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.white.progressview.CircleProgressView
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog
import app.toast.ToastUtils
import timber.log.Timber

/**
 * 下载
 *
 */
class DownloadProgressListener(val dialog: HlgDownloadDialog) : DownloadListener3() {
    override fun canceled(task: DownloadTask) {}
    override fun completed(task: DownloadTask) {
        Timber.tag("HlgDownloadDialog").d("completed")
        // A null file or an empty path counts as failure, so task.file is non-null in the else
        // branch.
        if (task.file?.path.isNullOrEmpty()) {
            dialog.dismiss()
            dialog.onDismissCallback?.invoke()
            ToastUtils.show(
                Toast.makeText(dialog.activity, dialog.context.getString(2131820770), Toast.LENGTH_SHORT)
            )
        } else {
            dialog.dispatchDownloadResult(task.file!!.path)
        }
    }


    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {

    }


    override fun error(task: DownloadTask, e: Exception) {
        // The download is cancelled before the dialog is dismissed and its dismiss callback runs.
        dialog.cancelDownload()
        Timber.tag("HlgDownloadDialog").d("error")
        ToastUtils.show(
            Toast.makeText(dialog.activity, dialog.context.getString(2131820773), Toast.LENGTH_SHORT)
        )
        dialog.dismiss()
        dialog.onDismissCallback?.invoke()
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        // For 30 of 60 bytes, percent is 0.5, which puts the bar at 25 in mode 0 and at 50
        // otherwise; the division is done in Double, so a zero length does not throw.
        val percent = currentOffset * 1.0 / totalLength
        // In mode 0 the download only fills the first half of the bar, the export fills the rest
        val progressTotal = if (dialog.downloadMode == 0) 50 else 100
        // The size is only shown for files above 10 MB
        if (totalLength > 10485760) {
            // The caption text is replaced on every progress call, not only when the size changes.
            dialog.findViewById<AppCompatTextView>(ViewIds.downloadContent).text = dialog.context.getString(
                2131820771,
                FileSizeFormatter.format(totalLength)
            )
        } else {
            dialog.findViewById<AppCompatTextView>(ViewIds.downloadContent).text = dialog.context.getString(2131820764)
        }
        dialog.findViewById<CircleProgressView>(ViewIds.downloadProgress)
            .setProgress((progressTotal * percent).toInt())
        Timber.tag("HlgDownloadDialog").d("percent:$percent")
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        Timber.tag("HlgDownloadDialog").d("retry")
    }

    override fun started(task: DownloadTask) {
        Timber.tag("HlgDownloadDialog").d("started")
    }

    override fun warn(task: DownloadTask) {
        Timber.tag("HlgDownloadDialog").d("warn")
    }
}
