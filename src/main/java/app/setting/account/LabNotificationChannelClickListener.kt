/*
 * Lab click handler that asks NotificationChannelTask to show its prompt if notifications are
 * disabled, passing true.
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.setting.LabActivity
import app.startup.NotificationChannelTask

class LabNotificationChannelClickListener(private val activity: LabActivity) : View.OnClickListener{

    override fun onClick(v: View) {
            NotificationChannelTask.showPromptIfDisabled(activity, true)
    }


}
