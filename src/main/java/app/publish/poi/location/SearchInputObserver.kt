/*
 * Sets resetOnSearch for any non-empty input. Empty input never clears the flag.
 */
package app.publish.poi.location

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class SearchInputObserver(
    private val activity: LocationAddActivity
) : Observer<String> {

    override fun onChanged(value: String) {
        if (value.isNotEmpty()) {
            activity.viewModel.resetOnSearch = true
        }
    }
}
