/*
 * Requests the next page when scrolling stops before the end of the known rows, passing refresh
 * type 1 to loadData.
 */
package app.errormanager

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorScrollListener(private val activity: ErrorManagerActivity) : RecyclerView.OnScrollListener(){
    // 此处为加载下一页时触发
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val totalCount = activity.viewModel.totalCount.value
            // With totalCount 25 and last fully visible position 19, the check passes. hasLoaded
            // blocks repeat requests until the list observer clears it.
            if(totalCount != null && totalCount > activity.layoutManager.findLastCompletelyVisibleItemPosition()
                && activity.viewModel.hasMore.value == true
                && !activity.hasLoaded){
                activity.hasLoaded = true
                // A null page number starts at page 1, and any other page number moves on by one.
                activity.pageNum = activity.pageNum?.let { it + 1 } ?: 1
                CoroutineScope(Dispatchers.IO).launch {
                    activity.viewModel.loadData(activity.pageNum, 1)
                }
            }
        }
    }
}
