/*
 * On click, calls cancelDownload on the download dialog and does nothing else.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog

class HlgDownloadRetryListener(val dialog: HlgDownloadDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.cancelDownload()
    }
}
