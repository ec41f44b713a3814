/*
 * Calls gradeResp with 0 before dismissing, so it runs while the dialog is still showing.
 */
package app.dialog.ui

import android.view.View
import com.zensarel.hlg.ui.components.dialog.GradeDialog

/** GradeDialog 中以条件 0 提交评分并关闭弹框 */
class GradeResetClick(val dialog: GradeDialog) : View.OnClickListener{
    override fun onClick(p0: View) {
        dialog.gradeResp(0)
        dialog.dismiss()
    }

}
