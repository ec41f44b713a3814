/*
 * Runs a pending location search. While a load or load-more is still running, it calls
 * restartSearchDelay again; otherwise it calls requestData with 0.
 */
package app.publish.poi.location

import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

class LocationRetryRunnable(private val activity: LocationAddActivity) : Runnable {
    override fun run() {
        if (activity.viewModel.loading.value == true || activity.viewModel.loadingMore.value == true) {
            activity.restartSearchDelay()
        } else {
            activity.viewModel.requestData(0, activity)
        }
    }
}
