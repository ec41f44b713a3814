/*
 * Sends the outcome, URL and cost of a network request as a "request_result" event and logs the
 * same three values to debug.
 */
package app.metrics

import android.app.Application
import app.tracker.EventTracker
import timber.log.Timber

object RequestReporter {
  /** 统计请求相关事件 */
  fun reportRequestResult(context: Application, result: Boolean, url: String, cost: Long) {
    val params = EventTracker.tracker.createParams()
    params["result"] = result
    params["url"] = url
    params["cost"] = cost
    Timber.tag("RequestReporter").d("$result $url $cost")
    EventTracker.tracker.track("request_result", params, context)
  }
}
