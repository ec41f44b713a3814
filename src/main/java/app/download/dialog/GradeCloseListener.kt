/*
 * Closes the grade dialog on click without sending any grade result.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.GradeDialog

class GradeCloseListener(val dialog: GradeDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
