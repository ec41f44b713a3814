package app.dialog.ui

import androidx.appcompat.widget.AppCompatTextView
import app.R
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog

/**  量出下载弹框内容的高度后交给弹框 */
class DownloadContentMeasurer(val dialog: HlgDownloadDialog) : Runnable{
    override fun run() {
        val view =  dialog.findViewById<AppCompatTextView>(R.id.downloadContent)
        // Height reads 0 if this runs before layout; it is stored before the download starts.
        dialog.progress = view.height
      dialog.startDownload()
    }

}
