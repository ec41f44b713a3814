/*
 * Adds the duration to ReportManager's common extras and sends them as one feed_load_time log.
 */
package app.media.timing

import android.content.Context
import app.reporting.ReportManager

/**
 * 上报信息流首屏加载耗时（毫秒）。
 */
object MediaTimeReporter {
    fun report(duration: Long, context: Context) {
        val extra = ReportManager.collectExtra()
        extra["duration"] = duration
        ReportManager.sendLog("feed_load_time", extra, context)
    }
}
