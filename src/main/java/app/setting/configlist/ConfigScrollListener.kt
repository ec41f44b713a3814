/*
 * Drives paging. When scrolling stops, it compares the view model's page value with the last fully
 * visible row. If more data exists and no load is pending, it requests the next page.
 */
package app.setting.configlist

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity

internal class ConfigScrollListener(private val activity: ConfigManagerActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Loads the next page once scrolling stops, if more data is available and no load is running.
            activity.configViewModel.page.value?.let { page ->
                if (page > activity.layoutManager.findLastCompletelyVisibleItemPosition() && activity.configViewModel.hasMore.value == true) {
                    if (!activity.loaded) {
                        // Set before the query, so later idle events skip loading until
                        // ConfigListObserver clears the flag.
                        activity.loaded = true
                        // A null counter starts at 1; otherwise it grows by one, e.g. 2 becomes 3.
                        activity.currentPage = activity.currentPage?.plus(1) ?: 1
                        activity.configViewModel.queryConfigs(activity.currentPage, 1)
                    }
                }
            }
        }
    }
}
