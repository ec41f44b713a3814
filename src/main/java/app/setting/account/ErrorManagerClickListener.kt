/*
 * Stateless click handler that opens the error manager screen; the view argument is ignored.
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

object ErrorManagerClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ErrorManagerActivity.openErrorManager()
    }


}
