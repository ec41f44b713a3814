/*
 * Uploads a batch of stored records through ApiClient.requestApi, turning each into a ReportModel
 * of its key, extra data and success type. On success the records are deleted from the local
 * database and then the caller's callback runs. On failure or crash, their reporting mark is
 * rolled back instead, so they stay stored.
 */
package app.reporting.data

import android.content.Context
import app.net.api.ApiClient
import app.net.api.ReportApi
import app.reporting.util.Logger
import com.pelnovik.tristana.data.ReportModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Reporter {
    fun reportList(tristanaList: List<TristanaModel>, context: Context,
                   success: () -> Unit) {
        ApiClient.requestApi(block = {
            val reportModelList = tristanaList.map {
                ReportModel(it.key, it.extra, it.reportSuccessType)
            }
            ReportApi.getService().uploadReports(reportModelList)
        }, success = {
            GlobalScope.launch {
                DbHelper.deleteList(tristanaList, context)
                Logger.log("数据发送成功")

                // The callback runs only after the local delete, inside a GlobalScope coroutine
                // rather than on the caller's thread.
                success()
            }
        }, failure = {
            GlobalScope.launch {
                // 回滚reporting标记
                DbHelper.cancelReportingList(tristanaList, context)
                Logger.log("数据发送失败，已经回滚report")
            }
        }, crash = {
            GlobalScope.launch {
                DbHelper.cancelReportingList(tristanaList, context)
                Logger.log("数据发送crash，已经回滚report")
            }
        })
    }
}
