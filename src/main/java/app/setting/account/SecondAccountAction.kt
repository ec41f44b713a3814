/*
 * Action that asks the security screen's view model to unbind WeChat.
 */
package app.setting.account

import com.zensarel.hlg.ui.setting.AccountSecurityActivity

internal class SecondAccountAction(private val activity: AccountSecurityActivity) : () -> Unit {
    override fun invoke() = activity.mViewModel.unbindWechat()
}
