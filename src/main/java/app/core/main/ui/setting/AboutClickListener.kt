/*
 * Single shared click listener that routes to the about settings page using the clicked view's
 * context.
 */
package app.core.main.ui.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the about page.
 */
object AboutClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/about_setting").navigation(v.context)
    }
}
