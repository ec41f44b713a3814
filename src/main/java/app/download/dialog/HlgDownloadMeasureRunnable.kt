/*
 * Stores the height of the download content text as the dialog's progress value, then starts the
 * download.
 */
package app.download.dialog

import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog

class HlgDownloadMeasureRunnable(val dialog: HlgDownloadDialog) : Runnable {
    override fun run() {
        // A view's height stays 0 until it has been laid out, so this must run after layout to
        // read a real value.
        dialog.progress = dialog.findViewById<AppCompatTextView>(ViewIds.downloadContent).height
        dialog.startDownload()
    }
}
