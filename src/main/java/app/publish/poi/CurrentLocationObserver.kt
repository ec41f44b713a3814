package app.publish.poi

import android.location.Location
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

class CurrentLocationObserver(private val activity: LocationAddActivity) : Observer<Location> {
    override fun onChanged(location: Location?) {
        // 只有在需要刷新位置时才处理
        if (activity.viewModel.shouldRefresh()) {
            // The incoming location, null included, is ignored; a change only starts a new fetch
            // when shouldRefresh() allows it.
            activity.viewModel.requestData(0, activity)
            activity.viewModel.refreshing.value = false
        }
    }
}
