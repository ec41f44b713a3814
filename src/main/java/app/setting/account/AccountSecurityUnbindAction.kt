/*
 * When invoked, calls bindKwai on the activity's view model, passing the activity.
 */
package app.setting.account

import com.zensarel.hlg.ui.setting.AccountSecurityActivity

class AccountSecurityUnbindAction(private val activity: AccountSecurityActivity) : () -> Unit {

    override fun invoke() {
        activity.mViewModel.bindKwai(activity)
    }
}
