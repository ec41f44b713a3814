/*
 * Sends a grade response of 0 to the dialog before dismissing it.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.GradeDialog

class GradeSelectListener(val dialog: GradeDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.gradeResp(0)
        dialog.dismiss()
    }
}
