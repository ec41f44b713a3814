/*
 * Requests the given page from the activity's ViewModel with refresh type 2.
 */
package app.errormanager

import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

suspend fun ErrorManagerActivity.initRecycleViewWithCoroutine(pageNum: Int?) {
    this.viewModel.loadData(
        pageNum, 2
    )
}
