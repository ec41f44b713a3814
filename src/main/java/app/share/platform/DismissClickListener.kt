/*
 * Click listener that dismisses the given ShareScreenshotDialog, whichever view was clicked.
 */
package app.share.platform

import com.zensarel.hlg.ui.components.share.ShareScreenshotDialog

class DismissClickListener(private val dialog: ShareScreenshotDialog) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        dialog.dismiss()
    }
}
