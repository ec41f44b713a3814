/*
 * When a pending config value arrives, applies it through the activity and restarts the list at
 * page one; null values are ignored.
 */
package app.setting.configlist

import androidx.lifecycle.Observer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class ConfigLoadObserver constructor(private val owner: ConfigViewClickListener) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (value != null) {
            // Applies the selected config, then reloads the first page.
            MainScope().launch {
                owner.activity.initConfig(value)
                owner.activity.loadSwitchConfigs()
                // The page is reset before the query, so the request asks for page 1.
                owner.activity.currentPage = 1
                owner.activity.configViewModel.queryConfigs(owner.activity.currentPage, 2)
            }
        }
    }

}
