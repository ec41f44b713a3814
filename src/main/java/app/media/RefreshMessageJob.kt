/*
 * Assigns a new object to messageSummaryRef, so each call sets a distinct value.
 */
package app.media

import app.base.PushManager

fun refreshMessageJob() {
    PushManager.messageSummaryRef.value = Any()
}
