package app.report

import android.content.Context
import app.reporting.util.Logger as ReportLog
import app.net.api.ApiClient
import app.net.api.ReportApi
import com.pelnovik.tristana.data.ReportModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Reporter {
    fun reportList(tristanaList: List<TristanaModel>, context: Context, success: () -> Unit) {
        ApiClient.requestApi(
            api = {
                val list: MutableList<ReportModel> = arrayListOf()
                tristanaList.forEach {
                    // tristanaId and isReporting are not uploaded.
                    list.add(ReportModel(it.key, it.extra, it.reportSuccessType))
                }
                ReportApi.provider.uploadReports(list)
            },
            onSuccess = {
                GlobalScope.launch {
                    // Commit completes before success() runs, and success() runs on a GlobalScope
                    // coroutine, not the caller's thread.
                    ReportRecovery.commit(tristanaList, context)
                    ReportLog.log("数据发送成功")
                    success()
                }
            },
            onFailed = {
                GlobalScope.launch {
                    // Failed and error paths both roll back the whole list and never invoke
                    // success.
                    ReportRecovery.rollback(tristanaList, context)
                    ReportLog.log( "数据发送失败，已经回滚report")
                }
            }, onError = {
                GlobalScope.launch {
                    ReportRecovery.rollback(tristanaList, context)
                    ReportLog.log("数据发送crash，已经回滚report")
                }
            }
        )
    }
}
