/*
 * Single shared click listener that routes to the account security page, navigating from the
 * clicked view's context.
 */
package app.core.main.ui.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the account and security page.
 */
object AccountSecurityClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/accountSecurity").navigation(v.context)
    }
}
