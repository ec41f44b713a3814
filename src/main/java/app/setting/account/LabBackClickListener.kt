/*
 * Click handler that sends the lab screen through its normal back handling.
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.setting.LabActivity

class LabBackClickListener(private val activity: LabActivity) :View.OnClickListener{
    override fun onClick(v: View) {
        activity.onBackPressed()
    }

}
