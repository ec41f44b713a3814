/*
 * Navigates to the login route through ARouter's path-based navigation, then dismisses the grade
 * dialog.
 */
package app.download.dialog

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.components.dialog.GradeDialog

class GradeLoginListener(val dialog: GradeDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/account/login").navigation()
        dialog.dismiss()
    }
}
