/*
 * Reports a request failure. The crash callback always runs first, and only in debug mode is the
 * stack trace also logged, passed to BaseApi.writeError and announced with a toast.
 */
package app.api

import app.account.BaseApi
import android.content.Context
import android.util.Log
import android.widget.Toast
import app.base.FeatureConfig.AppEnvironment
import timber.log.Timber
import java.net.UnknownHostException

/**
 * app请求错误处理
 * @param crash 崩溃错误回调
 */
suspend fun Throwable.requestCrash(context: Context, crash: (suspend (Throwable) -> Unit)) {
    crash(this)
    if (AppEnvironment.isDebugMode(context)) {
        // Unknown-host errors still reach the callback but skip the logging and the toast.
        if (this is UnknownHostException) {
            return
        }
        // 测试包才显示
        Timber.tag("HLG_REQUEST").e("此信息测试包才显示：${Log.getStackTraceString(this)}")
        BaseApi.writeError(Log.getStackTraceString(this))
        Toast.makeText(context, "程序异常，请前往高级实验室查看异常详情", Toast.LENGTH_SHORT).show()
    }
}
