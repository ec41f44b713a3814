/*
 * On a pull-to-refresh gesture, resets pageNum to 1 and launches a main-thread coroutine that
 * reloads that page, passing 0 as the second argument, as ErrorListObserver does.
 */
package app.errormanager.viewmodel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshListener(val activity: ErrorManagerActivity) : SwipeRefreshLayout.OnRefreshListener
{
    override fun onRefresh() {
        activity.pageNum = 1
        CoroutineScope(Dispatchers.Main).launch {
            activity.viewModel.loadData(activity.pageNum, 0)
        }
    }

}
