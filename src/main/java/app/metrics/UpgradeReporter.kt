/*
 * Sends upgrade-prompt events: "upgrade_show" when the prompt appears and "upgrade_click" with a
 * Boolean result.
 */
package app.metrics

import android.content.Context
import app.tracker.EventTracker

object UpgradeReporter {
  /** 升级展示统计 */
  fun reportUpgradeShown(context: Context) {
    // No event-specific fields are added for the show event.
    val params = EventTracker.tracker.createParams()
    EventTracker.tracker.track("upgrade_show", params, context)
  }

  fun reportUpgradeClick(result: Boolean, context: Context) {
    val params = EventTracker.tracker.createParams()
    params["result"] = result
    EventTracker.tracker.track("upgrade_click", params, context)
  }
}
