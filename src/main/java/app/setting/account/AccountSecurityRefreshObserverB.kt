/*
 * Works like AccountSecurityRefreshObserver: any emitted Boolean, including null, triggers
 * refreshBindStatus on the activity.
 */
package app.setting.account

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

class AccountSecurityRefreshObserverB(private val activity: AccountSecurityActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        activity.refreshBindStatus()
    }

}
