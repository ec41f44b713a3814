package app.dialog.ui

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgDownloadDialog

/** 把HlgDownloadDialog中的点击事件抽离出来*/
class DownloadDialogClick(val dialog: HlgDownloadDialog) : View.OnClickListener{
    override fun onClick(p0: View?) {
    // Every click starts the download, whichever view was clicked.
    dialog.startDownload()
    }

}
