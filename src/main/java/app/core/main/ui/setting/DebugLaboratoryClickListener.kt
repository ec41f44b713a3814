/*
 * Single shared click listener that routes to the lab settings page through the clicked view's
 * context.
 */
package app.core.main.ui.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the lab (debug) settings page.
 */
object DebugLaboratoryClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/lab_setting").navigation(v.context)
    }
}
