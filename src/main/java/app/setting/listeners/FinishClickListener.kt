/*
 * Click listener that closes the account security activity by calling finish on each click.
 */
package app.setting.listeners

import android.view.View
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

class FinishClickListener(
    private val activity: AccountSecurityActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
