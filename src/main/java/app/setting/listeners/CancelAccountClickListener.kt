/*
 * Click listener that forwards each click to the activity's confirmUnbindQq and ignores the
 * clicked view.
 */
package app.setting.listeners

import android.view.View
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

class CancelAccountClickListener(
    private val activity: AccountSecurityActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.confirmUnbindQq()
    }
}
