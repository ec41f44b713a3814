/*
 * Opens the login route through ARouter, then dismisses the grade dialog; navigation is requested
 * before the dismiss.
 */
package app.dialog.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.components.dialog.GradeDialog

/** GradeDialog 中去登录的点击：打开登录页并关闭弹框 */
class GradeLoginClick(val dialog: GradeDialog) :View.OnClickListener{
    override fun onClick(p0: View) {
       ARouter.getInstance().build("/app/account/login").navigation()
        dialog.dismiss()
    }

}
