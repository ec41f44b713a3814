/*
 * Uploads a batch of TristanaModel records by converting each one to a ReportModel and passing the
 * list to ReportApi inside ApiClient.requestApi. On success the batch goes to
 * ReportRecovery.deleteList before the caller's callback runs. On failure or crash the batch goes
 * to ReportRecovery.cancelReportingList. Each outcome runs in its own GlobalScope coroutine, so
 * success() is not invoked on the calling thread.
 */
package app.report

import android.content.Context
import app.reporting.util.Logger as ReportLog
import app.net.api.ApiClient
import app.net.api.ReportApi
import app.reporting.data.DbHelper as ReportRecovery
import app.reporting.data.TristanaModel
import com.pelnovik.tristana.data.ReportModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Reporter {
    fun reportList(tristanaList: List<TristanaModel>, context: Context, success: () -> Unit) {
        ApiClient.requestApi(
            block = {
                val list: MutableList<ReportModel> = arrayListOf()
                tristanaList.forEach {
                    // Only key, extra and reportSuccessType are sent; tristanaId and isReporting
                    // are dropped.
                    list.add(ReportModel(it.key, it.extra, it.reportSuccessType))
                }
                ReportApi.getService().uploadReports(list)
            },
            success = {
                GlobalScope.launch {
                    ReportRecovery.deleteList(tristanaList, context)
                    ReportLog.log("数据发送成功")
                    // Runs only after deleteList has returned within the same coroutine.
                    success()
                }
            },
            failure = {
                GlobalScope.launch {
                    ReportRecovery.cancelReportingList(tristanaList, context)
                    ReportLog.log( "数据发送失败，已经回滚report")
                }
            }, crash = {
                GlobalScope.launch {
                    ReportRecovery.cancelReportingList(tristanaList, context)
                    ReportLog.log("数据发送crash，已经回滚report")
                }
            }
        )
    }
}
