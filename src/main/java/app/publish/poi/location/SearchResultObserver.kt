/*
 * On each change of the observed input text, it restarts the activity's search delay through the
 * owning watcher.
 */
package app.publish.poi.location

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.poi.LocationAddActivity

internal class SearchResultObserver(
    private val watcher: SearchTextWatcher
) : Observer<String> {
    override fun onChanged(value: String) {
        watcher.activity.restartSearchDelay()
    }

}
