/*
 * Closes the grade dialog on any click, with no other effect.
 */
package app.dialog.ui

import android.view.View
import com.zensarel.hlg.ui.components.dialog.GradeDialog

/** GradeDialog 的关闭点击 */
class GradeDismissClick(val dialog: GradeDialog) :View.OnClickListener{
    override fun onClick(p0: View) {
       dialog.dismiss()
    }

}
