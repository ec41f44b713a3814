/*
 * Runs the dialog's videoListener first and dismisses the dialog afterwards.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgPhotoOrVideoDialog

class PhotoVideoSecondButtonListener(val dialog: HlgPhotoOrVideoDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.videoListener.invoke()
        dialog.dismiss()
    }
}
