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
        ApiClient.requestApi(request = {
            val reportModelList = tristanaList.map {
                // Only key, extra and reportSuccessType are sent; tristanaId and isReporting stay
                // local.
                ReportModel(it.key, it.extra, it.reportSuccessType)
            }
            ReportApi.instance.postMetrics(reportModelList)
        }, onSuccess = {
            GlobalScope.launch {
                // Rows are deleted before success() runs, so success() is skipped if the delete
                // throws.
                DbHelper.deleteList(tristanaList, context)
                Logger.log("数据发送成功")

                success()
            }
        }, onFailure = {
            GlobalScope.launch {
                // 回滚reporting标记
                DbHelper.cancelReportingList(tristanaList, context)
                Logger.log("数据发送失败，已经回滚report")
            }
        }, onError = {
            GlobalScope.launch {
                // An error rolls back the reporting flag just like a failure.
                DbHelper.cancelReportingList(tristanaList, context)
                Logger.log("数据发送crash，已经回滚report")
            }
        })
    }
}
