/*
 * Observes bind-list responses and passes each non-null one to the activity's updateBindStatus.
 * Null emissions are ignored, so the shown bind status stays unchanged.
 */
package app.setting.listeners

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.BindListResponse
import com.zensarel.hlg.ui.setting.AccountSecurityActivity

class BindListObserver(
    private val activity: AccountSecurityActivity
) : Observer<BindListResponse?> {

    override fun onChanged(bindListResponse: BindListResponse?) {
        bindListResponse?.let(activity::updateBindStatus)
    }
}
