package app.im.flutter.channel

import android.os.Bundle
import app.feed.report.FeedReporter
import app.event.EventTracker
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

/**
 * 埋点统计相关
 */
object StatisticsChannel : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments
        if (arguments is Map<*, *>) {
            arguments as Map<String, Any>
            val action = if (arguments.containsKey("action")) {
                arguments["action"] as String
            } else {
                null
            }
            val eventId = if (arguments.containsKey("eventId")) {
                arguments["eventId"] as String
            } else {
                null
            }

            val params = Bundle().apply {
                for (entry in arguments.entries) {
                    Timber.tag("StatisticsChannel").d(" ${entry.key} ${entry.value}")
                    if ("action" != entry.key) {
                        putString(entry.key, entry.value as String)
                    }
                }
            }

            val reportPage = if (arguments.containsKey("reportPage")) {
                arguments["reportPage"] as String
            } else {
                null
            }
            if (reportPage != null && eventId != null) {
                when (call.method) {
                    "setCurrentPage" -> EventTracker.trackPage(reportPage, eventId, params)
                }
            }

            if (action != null && eventId != null) {
                when (call.method) {
                    "addElementShowEvent" -> {
                        if (FeedReporter.enterSource == "NEWS" || FeedReporter.enterSource == "push") {
                            EventTracker.trackEvent(action, eventId, params);
                        }
                    }
                    "addTaskEvent" -> EventTracker.trackEvent(action, eventId, params)
                }
            }
        }
        result.success(null)
    }
}
