/*
 * Runs the dialog's photoListener first and dismisses the dialog afterwards.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgPhotoOrVideoDialog

class PhotoVideoFirstButtonListener(val dialog: HlgPhotoOrVideoDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.photoListener.invoke()
        dialog.dismiss()
    }
}
