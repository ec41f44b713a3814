/*
 * Reports Rickon token fetches as "hlg_fetchRickonToken" events, where token_status 1 means a
 * token was obtained and 0 means it was not.
 */
package app.metrics

import android.content.Context
import app.tracker.EventTracker

object RickonTokenReporter {
  /** 统计 Rickon Token 结果 */
  fun reportTokenFetched(context: Context, token: String) {
    val params = EventTracker.tracker.createParams()
    params["token"] = token
    params["token_status"] = 1
    EventTracker.tracker.track("hlg_fetchRickonToken", params, context)
  }

  fun reportTokenFailed(context: Context) {
    val params = EventTracker.tracker.createParams()
    // The failure event has no "token" key and carries only the status.
    params["token_status"] = 0
    EventTracker.tracker.track("hlg_fetchRickonToken", params, context)
  }
}
