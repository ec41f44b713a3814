package app.publish.poi

import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

class LocationRetryRunnable(private val activity: LocationAddActivity) : Runnable {
    override fun run() {
        // 如果位置不处于加载状态并且没有必要的权限，则请求位置更新
        if (activity.viewModel.isLocating.value != true && activity.viewModel.isPermissionGranted.value != true) {
            activity.viewModel.requestData(0, activity)
        } else {
            activity.restartSearchDelay()
        }

    }
}
