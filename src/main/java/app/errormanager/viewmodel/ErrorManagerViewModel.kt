/*
 * Loads error records from ErrorDataManager page by page into LiveData for a list screen. loadData
 * runs on the main thread: it sets refreshing and hasMore by refresh type, then calls fetchPage,
 * which reads the total and one page on the IO dispatcher and posts results back on Main. Only the
 * sticky type empties the shown list before fetching.
 */
package app.errormanager.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.error.data.ErrorData
import app.error.data.ErrorDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorManagerViewModel(application: Application) : AndroidViewModel(application) {

    val errors = MutableLiveData<List<ErrorData>>()
    val totalCount = MutableLiveData(0)
    val hasMore = MutableLiveData(false)
    val refreshing = MutableLiveData(false)

    /**
     * pageNum counts from 1. A null pageNum clears hasMore and yields an empty list, which
     * replaces errors unless refreshType is the load type.
     */
    suspend fun fetchPage(pageNum: Int?, refreshType: Int?) {
        withContext(Dispatchers.IO) {
            var finalList: List<ErrorData> = ArrayList()
            if (null == pageNum) {
                withContext(Dispatchers.Main) {
                    hasMore.value = false
                }
            } else {
                val total = ErrorDataManager.getAll().size
                val start = (pageNum - 1) * PAGESIZE
                // The last page is shorter: with 12 errors and pageNum 3, start is 10 and only 2
                // items are requested.
                finalList = if (total - start < PAGESIZE) {
                    ErrorDataManager.getPage(pageNum, total - start)
                } else {
                    ErrorDataManager.getPage(pageNum)
                }

                withContext(Dispatchers.Main) {
                    totalCount.value = total
                    // With 12 errors, page 2 gives 12 > 10, so true; page 3 gives 12 > 15, so
                    // false.
                    hasMore.value = total > pageNum * PAGESIZE
                }
            }
            withContext(Dispatchers.Main) {
                // Loading appends the page to the list already shown; other types replace it
                if (refreshType == REFRSH_TYPE_LOAD) {
                    // Appending casts the current list to MutableList and changes it in place; if
                    // errors has no value yet, it stays null.
                    errors.value = (errors.value?.apply { (this as MutableList<ErrorData>).addAll(finalList) })
                } else {
                    errors.value = finalList
                }
            }
        }
    }

    suspend fun loadData(pageNum: Int?, refreshType: Int?) {
        withContext(Dispatchers.Main) {
            hasMore.value = false
            when (refreshType) {
                REFRSH_TYPE_LOAD_MORE -> {
                    refreshing.value = false
                }

                REFRSH_TYPE_STICK -> {
                    refreshing.value = true
                    errors.value = ArrayList()
                }

                REFRSH_TYPE_LOAD -> {
                    refreshing.value = false
                }

                else -> {
                    refreshing.value = false
                }
            }
            // fetchPage switches to IO itself, and refreshing is reset only after it returns.
            fetchPage(pageNum, refreshType)
            refreshing.value = false
        }
    }



    companion object{
        /**
         * Items per page, also used for start offsets and hasMore.
         */
        const val PAGESIZE = 5
        const val REFRSH_TYPE_STICK = 0
        const val REFRSH_TYPE_LOAD = 1
        const val REFRSH_TYPE_LOAD_MORE = 2

    }
}
