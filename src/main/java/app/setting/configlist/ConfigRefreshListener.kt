/*
 * On swipe-to-refresh, clears the search input and queries page 1 again, with the same steps as
 * the reset button.
 */
package app.setting.configlist

import androidx.appcompat.widget.AppCompatEditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity

internal class ConfigRefreshListener(private val activity: ConfigManagerActivity) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Clearing the input first means the search box no longer shows the old query.
        activity.findViewById<AppCompatEditText>(ViewIds.searchConfigInput).setText("")
        activity.currentPage = 1
        activity.configViewModel.queryConfigs(activity.currentPage, 0)
    }
}
