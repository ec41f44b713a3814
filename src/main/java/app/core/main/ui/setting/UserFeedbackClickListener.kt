package app.core.main.ui.setting

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the feedback page from the settings screen.
 */
class UserFeedbackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/app/feedback").navigation(activity)
    }
}
