package app.base.log

import android.os.Bundle

/** The click event reported when a share finishes: event name, page id and the event's parameters. */
data class ShareLogModel(
    val eventName: String,
    val pageName: String,
    val params: Bundle?,
)
