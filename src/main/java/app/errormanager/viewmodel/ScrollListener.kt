package app.errormanager.viewmodel

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScrollListener(val activity: ErrorManagerActivity) : RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val totalCount = activity.viewModel.totalCount.value
            // A null totalCount skips loading. So does a last fully visible position short of
            // the end of the list.
            if (totalCount != null && activity.layoutManager.findLastCompletelyVisibleItemPosition() >= (recyclerView.adapter?.itemCount ?: 0) - 1) {
                // load the next page once, while more data is available
                if (activity.viewModel.hasMore.value == true) {
                    if (!activity.hasLoaded) {
                        // Set before launching, so repeated idle events don't request the same
                        // page twice. ErrorListObserver clears it when the list arrives.
                        activity.hasLoaded = true
                        // A null pageNum starts at 1. Otherwise it moves to the next page, e.g. 2
                        // becomes 3.
                        activity.pageNum = activity.pageNum.let { if (it != null) it + 1 else 1 }
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.viewModel.loadData(activity.pageNum, 1)
                        }
                    }
                }
            }
        }
    }
}
