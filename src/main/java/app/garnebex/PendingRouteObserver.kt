/*
 * Opens the route stored in the main view model once the observed status is true.
 */
package app.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainFragment
import app.media.DisplayStateManager

/**
 * 状态为 true 且存在待处理路由时，打开该路由
 */
class PendingRouteObserver(private val fragment: MainFragment) : Observer<Boolean> {

    override fun onChanged(loginStatus: Boolean) {
        val currentTabId = fragment.feedViewModel.mainTab.value?.id
        // With no stored route nothing happens, whatever the status; the tab id passed along may
        // be null.
        val pendingRoute = fragment.mainViewModel.routeLiveData.value ?: return
        
        if (loginStatus) {
            DisplayStateManager.openRoute(fragment.requireContext(), pendingRoute, currentTabId)
        }
    }
}
