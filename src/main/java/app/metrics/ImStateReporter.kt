/*
 * Sends IM connection, logout and conversation-list states as tracker events. Each method builds
 * its own params and catches any Exception from the tracker, printing it, so a reporting failure
 * is not passed to the caller.
 */
package app.metrics

import android.content.Context
import app.tracker.EventTracker

object ImStateReporter {
  /** 统计 IM 连接状态 */
  fun reportConnectState(state: Int, context: Context) {
    try {
      val params = EventTracker.tracker.createParams()
      params["state"] = state
      EventTracker.tracker.track("imConnectState", params, context)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /** 统计 IM 登出状态 */
  fun reportLogoutState(logoutState: String, msg: String, context: Context) {
    try {
      val params = EventTracker.tracker.createParams()
      params["logout"] = logoutState
      // An empty msg leaves the "msg" key out of the event instead of sending it blank.
      if (msg.isNotEmpty()) {
        params["msg"] = msg
      }
      EventTracker.tracker.track("imLogoutState", params, context)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /** 统计 IM 会话列表状态 */
  fun reportConversationList(state: String, size: Int, msg: String, context: Context) {
    try {
      val params = EventTracker.tracker.createParams()
      params["state"] = state
      // size is sent as given, with no check on its range.
      params["size"] = size
      if (msg.isNotEmpty()) {
        params["msg"] = msg
      }
      EventTracker.tracker.track("imConversationList", params, context)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
