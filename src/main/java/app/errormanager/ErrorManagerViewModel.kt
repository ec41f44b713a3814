/*
 * Loads error records ten per page from ErrorDataManager and publishes them through LiveData for
 * the error manager screen. getData queries on the IO dispatcher, then switches to Main for every
 * LiveData write, because setValue may only be called on the main thread. updatePagingState wraps
 * getData with the loading flag. totalCount and hasMore feed the scroll listener's choice to fetch
 * another page.
 */
package app.errormanager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.error.data.ErrorDataManager
import app.error.data.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorManagerViewModel(application: Application) : AndroidViewModel(application) {
    private val errorList = MutableLiveData<List<ErrorData>>()
    val totalCount = MutableLiveData(0)
    val hasMore = MutableLiveData(false)
    val loading = MutableLiveData(false)
    companion object{

    }

    suspend fun getData(pageNum: Int?, refreshType: Int?) {
        withContext(Dispatchers.IO){
            // 加载数据
            var result: List<ErrorData> = mutableListOf()
            // 如果不为空
            if(pageNum != null){
                // getAll is read only for its size, which sets both the last page's length and
                // totalCount.
                val count = ErrorDataManager.getAll().size
                // Rows left from the start of page pageNum, e.g. 25 rows and page 3 leaves 5.
                val countRemain : Int = count - (pageNum - 1)*10
                // 到结尾时
                if (countRemain < 10) {
                    result = ErrorDataManager.getPage(pageNum, countRemain)
                } else {
                    // 不到结尾时
                    result = ErrorDataManager.getPage(pageNum)
                }
                withContext(Dispatchers.Main) {
                    totalCount.value = count
                    // With 25 rows, page 2 gives 25 > 20, which is true, and page 3 gives 25 > 30,
                    // which is false.
                    hasMore.value = (count > pageNum * 10)
                }
            }else{
                // 没有页码时关闭加载更多
                withContext(Dispatchers.Main) {
                    hasMore.value = false
                }
            }
            //更新信息流
            withContext(Dispatchers.Main) {
                // Type 1 appends to the list already held. If no list has been posted yet, res is
                // null and the value stays null.
                if (refreshType == 1) {
                    // 保持数组以插入数据
                    val res = errorList.value
                    // 同时插入信息流
                    (res as MutableList<ErrorData>?)?.addAll(result)
                    errorList.value = res
                } else {
                    errorList.value = result
                }
            }
        }
    }

    /**
     * 更新分页状态
     * @param pageNum 传入null为关闭该模块的更多功能
     */
    suspend fun updatePagingState(pageNum: Int?, refreshType: Int?) {
        withContext(Dispatchers.Main){
            loading.value = true
            // getData suspends until its posts are done, so loading turns false only after the new
            // list is set.
            getData(pageNum, refreshType)
            loading.value = false
        }
    }
    /**
     * 提供数组
     */
    fun getErrorList(): MutableLiveData<List<ErrorData>>{
        return errorList
    }
}
