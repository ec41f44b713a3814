/*
 * Action that asks the security screen's view model to unbind QQ.
 */
package app.setting.account

import com.zensarel.hlg.ui.setting.AccountSecurityActivity

internal class FirstAccountAction(private val activity: AccountSecurityActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.unbindQq()
    }
}
