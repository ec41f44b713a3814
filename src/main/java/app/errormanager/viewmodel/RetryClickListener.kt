/*
 * Any click on its view asks the activity to clear its database.
 */
package app.errormanager.viewmodel

import android.view.View
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

class RetryClickListener(val activity: ErrorManagerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.clearDb()
    }
}
