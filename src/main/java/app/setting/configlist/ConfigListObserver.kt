/*
 * Replaces the controller's list with each new batch of configs and clears the activity's loaded
 * flag, so scrolling may request another page.
 */
package app.setting.configlist

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity

internal class ConfigListObserver(private val activity: ConfigManagerActivity) :
    Observer<MutableList<ConfigData>> {
    override fun onChanged(configs: MutableList<ConfigData>) {
        activity.controller.dataList = configs
        activity.loaded = false
    }
}
