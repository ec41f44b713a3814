/*
 * Reacts to each new error list. If the count stored in position was nonzero and getCount now
 * returns a different value, it empties the list, shows a toast and reloads page 1. Otherwise it
 * shows the emitted list and clears hasLoaded.
 */
package app.errormanager.viewmodel

import android.widget.Toast
import androidx.lifecycle.Observer
import app.error.data.ErrorData
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorListObserver<T>(val activity: ErrorManagerActivity) : Observer<List<ErrorData>> {
    override fun onChanged(value: List<ErrorData>) {
        val pastPage : Int = activity.position
        activity.position = activity.getCount()
        // Example: a position of 0, or a count that is unchanged, shows the data, while a position
        // of 3 that becomes 5 discards it and reloads.
        if (pastPage != 0 && pastPage != activity.position)
        {
            activity.controller.dataList = arrayListOf()
            val toast = Toast.makeText(
                activity,
                activity.getString(R.string.data_changed),
                Toast.LENGTH_SHORT
            )
            toast.show()
            activity.pageNum = 1
            CoroutineScope(Dispatchers.Main).launch {
                activity.viewModel.loadData(activity.pageNum, 0)
            }
        }
        else
        {
            activity.controller.dataList = value
            // Clearing hasLoaded lets ScrollListener request the next page again.
            activity.hasLoaded = false
        }
    }
}
