/*
 * Turns resetOnSearch on for each non-empty emitted string; an empty string does nothing, so the
 * flag is never cleared here.
 */
package app.publish.poi

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

class SearchTextChangeObserver(private val activity: LocationAddActivity) : Observer<String> {
    override fun onChanged(it: String) {
        if (it.isNotEmpty()) activity.viewModel.resetOnSearch = true
    }
}
