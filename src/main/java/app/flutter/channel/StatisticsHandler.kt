/*
 * Forwards tracking events from Dart to EventTracker. A map argument is read for action, eventId
 * and reportPage, its entries except action are copied into a Bundle, and the method name picks
 * exposure, event or click tracking.
 */
package app.flutter.channel

import android.os.Bundle
import app.event.EventTracker
import app.feed.report.FeedReporter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import timber.log.Timber

object StatisticsHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Calls whose arguments are not a map are only answered.
        when {
            (call.arguments is Map<*, *>) -> {
                val arguments = call.arguments as Map<*, *>
                val action = if (arguments.containsKey("action")) arguments["action"] as String else null
                val eventId = if (arguments.containsKey("eventId")) arguments["eventId"] as String else null
                val bundle = Bundle()
                // The bundle keeps eventId and reportPage too; each key and value is cast to
                // String.
                for (mutableEntry in arguments) {
                    Timber.tag("StatisticsChannel").d(" ${mutableEntry.key} ${mutableEntry.value}")
                    if ("action" != mutableEntry.key) {
                        bundle.putString(mutableEntry.key as String, mutableEntry.value as String)
                    }
                }
                val reportPage: String? = if (arguments.containsKey("reportPage")) arguments["reportPage"] as String else null
                // Example: setCurrentPage with {reportPage: "home", eventId: "e1"} tracks an
                // exposure of "home" with that bundle; no action is needed.
                if (reportPage != null && eventId != null && call.method == "setCurrentPage") {
                    EventTracker.trackExposure(reportPage, eventId!!, bundle)
                }
                // The result goes back to Dart once, after this branch.
                if (action != null && eventId != null) {
                    when (call.method) {
                        "addElementShowEvent" -> {
                            // Element-show events are tracked only when the feed was entered from
                            // NEWS or push; otherwise nothing is tracked.
                            if (FeedReporter.enterSource == "NEWS"
                                || FeedReporter.enterSource == "push"
                            ) {
                                EventTracker.trackEvent(action, eventId, bundle)
                            }
                        }
                        "addTaskEvent" -> {
                            // Example: {action: "tap", eventId: "e2", pos: "3"} calls
                            // trackClick("tap", "e2", bundle of eventId and pos).
                            EventTracker.trackClick(action, eventId, bundle)
                        }
                    }
                }
            }
        }
        result.success(null)
    }
}
