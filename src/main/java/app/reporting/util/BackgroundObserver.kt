/*
 * Lifecycle observer that calls ReportManager.sendStockData, with the context it was built with,
 * when the observed lifecycle reaches ON_STOP.
 */
package app.reporting.util

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.reporting.ReportManager

internal class BackgroundObserver(private val context: Context) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        Logger.log("切换到后台，开始发送数据")
        ReportManager.sendStockData(context)
    }
}
