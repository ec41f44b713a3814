/*
 * Turns a click on its view into a back press on the error manager activity.
 */
package app.errormanager

import android.view.View
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

class BackClickListener(private val activity: ErrorManagerActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
