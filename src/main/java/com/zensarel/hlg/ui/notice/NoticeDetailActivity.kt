/*
 * Hosts a Flutter notice screen reached through the "/app/im/notice" route and, each time it
 * resumes, reports a tracking event chosen from the numeric "arg_type" argument.
 */
package com.zensarel.hlg.ui.notice

import app.event.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.flutter.HlgFlutterActivity

@Route(path = "/app/im/notice")
class NoticeDetailActivity : HlgFlutterActivity() {

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one sends the event
        // again; when the "arg_type" key is absent, nothing is sent.
        if (getArgumentMap().containsKey("arg_type")) {
            // Map the notice type to its tracking event; unknown or missing types report empty values
            (getArgumentMap()["arg_type"] as String?)?.toInt().let {
                val (eventType, eventName) = when (it) {
                    4 -> {
                        "FANS" to "822950"
                    }

                    3 -> {
                        "COLLECT" to "822949"
                    }

                    6 -> {
                        "CHARGE" to "822948"
                    }

                    else -> ""  to ""
                }
                EventTracker.trackEvent(eventType,eventName, null)
            }
        }
    }
    companion object {
    }
}
