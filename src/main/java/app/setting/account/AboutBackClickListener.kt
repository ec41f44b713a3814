/*
 * Click handler that sends the About screen through its normal back handling.
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.setting.AboutActivity

class AboutBackClickListener(private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }

}
