package app.garnebex

import androidx.lifecycle.Observer
import app.base.LaunchHelper

/**
 * 状态为 true 且存在待处理路由时，打开该路由
 */
class PendingRouteObserver(private val fragment: MainContainerFragment) : Observer<Boolean> {

    override fun onChanged(loginStatus: Boolean) {
        // The tab id is null when no tab is set yet.
        val currentTabId = fragment.mainViewModel.currentTabLiveData.value?.id
        val pendingRoute = fragment.commonViewModel.routeLiveData.value ?: return
        
        // A false status leaves the pending route untouched, and nothing is opened.
        if (loginStatus) {
            LaunchHelper.open(fragment.requireContext(), pendingRoute, currentTabId)
        }
    }
}
