package app.core.main.ui.setting

import android.app.Activity
import android.view.View

/**
 * Closes the settings screen; the clicked view is ignored.
 */
class SettingBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
