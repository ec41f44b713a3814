/*
 * Handles swipe-to-refresh by resetting the activity's page number to 1 and asking its ViewModel
 * to reload that page with refresh type 0 in a coroutine on the main dispatcher.
 */
package app.errormanager

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshListener(private val activity: ErrorManagerActivity) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // The reset happens before the launch so the coroutine reads page 1.
        activity.pageNum = 1
        CoroutineScope(Dispatchers.Main).launch {
            activity.viewModel.loadData(
                activity.pageNum, 0
            )
        }
    }
}
