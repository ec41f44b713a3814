/*
 * Forwards any click on its view to the owning activity's back-press handling.
 */
package app.errormanager.viewmodel

import android.view.View
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

class BackClickListener(val activity: ErrorManagerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
