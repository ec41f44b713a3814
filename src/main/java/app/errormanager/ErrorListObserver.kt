/*
 * Reacts to each new error list from the view model. It either shows the list, or restarts from
 * page one when the stored count moved during the session.
 */
package app.errormanager

import android.widget.Toast
import androidx.lifecycle.Observer
import app.error.data.ErrorData
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorListObserver(private val activity: ErrorManagerActivity) : Observer<List<ErrorData>>{

    override fun onChanged(value: List<ErrorData>) {
        val cachedCount = activity.position
        activity.position = activity.getCount()
        // A cachedCount of 0 means the first load. With 20 rows before and 21 now, the count
        // changed, so the pages already held are stale.
        if(cachedCount != 0 && cachedCount != activity.position){
            activity.controller.dataList = mutableListOf()
            val toast = Toast.makeText(activity, activity.getString(R.string.data_changed), Toast.LENGTH_SHORT)
            toast.show()
            activity.pageNum = 1
            CoroutineScope(Dispatchers.IO).launch {
                activity.viewModel.loadData(activity.pageNum, 0)
            }
        }else{
            activity.controller.dataList = value
            // Clearing hasLoaded lets the scroll listener request the next page.
            activity.hasLoaded = false
        }
    }
}
