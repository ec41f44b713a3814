/*
 * Closes the photo-or-video dialog on click without calling either choice listener.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgPhotoOrVideoDialog

class PhotoVideoDismissListener(val dialog: HlgPhotoOrVideoDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
