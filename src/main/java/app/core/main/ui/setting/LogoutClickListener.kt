package app.core.main.ui.setting

import android.app.Activity
import android.view.View
import com.zensarel.hlg.base.UserManager

/**
 * Logs the user out from the settings screen and closes it.
 */
class LogoutClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        UserManager.logout(activity)
        activity.finish()
    }
}
