/*
 * A click listener that dismisses the given screenshot dialog on any click.
 */
package app.share

import android.view.View
import com.zensarel.hlg.ui.components.share.ShareScreenshotDialog

class ShareDialogDismissListener(val dialog: ShareScreenshotDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
