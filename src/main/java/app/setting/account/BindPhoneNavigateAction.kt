/*
 * Opens the bind phone route from the account security screen.
 */
package app.setting.account

import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.setting.AccountSecurityActivity
import app.flutter.channel.ViewIds

class BindPhoneNavigateAction( private val activity: AccountSecurityActivity) : () -> Unit {
    // Opens phone binding with verification, passing the current number
    override fun invoke() {
        // Request code 500 routes the result back to the activity; the phone number is read from
        // tvMobile when the action is invoked.
        ARouter.getInstance().build("/app/bindPhone").withBoolean("need_verify", true).withString("origin_phone", activity.findViewById<AppCompatTextView>(ViewIds.tvMobile).text.toString()).navigation(activity, 500)
    }


}
