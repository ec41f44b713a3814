/*
 * On click, marks loading, starts a config fetch through the view model and attaches the activity.
 * Only on the first click does it also subscribe the toast and pending-config observers.
 */
package app.setting.configlist

import android.view.View
import app.api.HlgConfigApi
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity

internal class ConfigViewClickListener(val activity: ConfigManagerActivity) :
    View.OnClickListener {
    private var observersRegistered = false

    override fun onClick(v: View?) {
        activity.configViewModel.loadingState.value = true
        activity.configViewModel.launchRequest(block = {
            HlgConfigApi.instance.fetchConfig()
        })
        activity.configViewModel.attach(activity)
        // Both observers are registered on the first click, tied to the activity's lifecycle.
        if (!observersRegistered) {
            // Without this flag each click would add another observer pair, repeating every toast
            // and config load.
            observersRegistered = true
            activity.configViewModel.toastMessage.observe(activity, ToastObserver(this))
            activity.configViewModel.pendingConfig.observe(activity, ConfigLoadObserver(this))
        }
    }
}
