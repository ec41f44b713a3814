/*
 * Lab switch that moves the app between the formal and non-formal server through AppEnvironment,
 * logging out any signed-in user and clearing AuthorStore, then confirming with a long toast.
 */
package app.setting.account

import android.widget.CompoundButton
import android.widget.Toast
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.setting.LabActivity
import app.base.FeatureConfig.AppEnvironment
import app.media.AuthorStore

class FormalServerSwitchListener(private val activity: LabActivity) : CompoundButton.OnCheckedChangeListener {
    // Switching the server logs the current user out
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            AppEnvironment.enableFormalServer()
            // Logout and AuthorStore.clear() run only when a user is logged in; the toast is shown
            // either way.
            if (UserManager.isLoggedIn()) {
                UserManager.logout(activity)
                AuthorStore.clear()
            }
            Toast.makeText(activity, activity.getString(2131820858), Toast.LENGTH_LONG).show()
        } else {
            AppEnvironment.disableFormalServer()
            if (UserManager.isLoggedIn()) {
                UserManager.logout(activity)
                AuthorStore.clear()
            }
            Toast.makeText(activity, activity.getString(2131820857), Toast.LENGTH_LONG).show()
        }
    }

}
