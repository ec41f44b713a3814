/*
 * Sets the view model's resetOnSearch flag once a non-empty string arrives; an empty string leaves
 * the flag unchanged.
 */
package app.publish.poi.location

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class SearchInputEnabledObserver(
    private val activity: LocationAddActivity
) : Observer<String> {

    override fun onChanged(value: String) {
        if (value.isNotEmpty()) {
            activity.viewModel.resetOnSearch = true
        }
    }
}
