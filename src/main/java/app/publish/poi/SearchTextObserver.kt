/*
 * Sets resetOnSearch on the view model whenever a non-empty string arrives; empty strings leave
 * the flag unchanged rather than clearing it.
 */
package app.publish.poi

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

class SearchTextObserver(private val activity: LocationAddActivity) : Observer<String> {
    override fun onChanged(it: String) {
        if (it.isNotEmpty()) activity.viewModel.resetOnSearch = true
    }
}
