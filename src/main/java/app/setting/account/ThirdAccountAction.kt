/*
 * Action that asks the security screen's view model to unbind Sina.
 */
package app.setting.account

import com.zensarel.hlg.ui.setting.AccountSecurityActivity

internal class ThirdAccountAction(private val activity: AccountSecurityActivity) : () -> Unit {
    override fun invoke() = activity.mViewModel.unbindSina()
}
