/*
 * Deletes every stored error record, and in the completion callback shows a success toast, resets
 * the activity's page number to 1 and reloads that page on the main dispatcher with refresh type
 * 2.
 */
package app.errormanager

import android.widget.Toast
import app.error.data.ErrorDataManager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ErrorManagerActivity.clearDb() {
    val activity = this
    ErrorDataManager.deleteAll {
        var clearTime = activity.getString(R.string.info_delete_success)
        Toast.makeText(activity, clearTime, Toast.LENGTH_SHORT).show()
        activity.pageNum = 1
        CoroutineScope(Dispatchers.Main).launch {
            activity.viewModel.loadData(
                activity.pageNum, 2
            )
        }

    }
}
