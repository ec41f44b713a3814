/*
 * Wires a click on its view to the error manager activity's clearDb call.
 */
package app.errormanager

import android.view.View
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

class ReloadClickListener(private val activity: ErrorManagerActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        activity.clearDb()
    }
}
