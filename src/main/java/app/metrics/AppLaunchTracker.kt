/*
 * Measures cold-launch time. startTracking stamps the start and arms a flag, and waitForFirstFrame
 * posts a FirstFrameWaiter onto the activity's decor view. That chain ends in LaunchReportTask,
 * which sets the end time and calls reportLaunchTime.
 */
package app.metrics

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import app.tracker.EventTracker

object AppLaunchTracker {
  private var startTime: Long = 0
  private var endTime: Long = 0
  private var tracking = false

  fun setEndTime(value: Long) {
    endTime = value
  }

  fun startTracking() {
    startTime = SystemClock.elapsedRealtime()
    tracking = true
  }

  fun reset() {
    startTime = 0L
    tracking = false
  }

  /** 在 [activity] 的根 View 就绪后追踪首帧耗时 */
  fun waitForFirstFrame(activity: Activity) {
    if (tracking) {
      activity.window.decorView.post(FirstFrameWaiter(activity))
      // The flag is cleared once a waiter is posted, so later calls do nothing until startTracking
      // runs again.
      tracking = false
    }
  }

  /** 上报冷启动耗时 */
  fun reportLaunchTime(context: Context) {
    try {
      val params = EventTracker.tracker.createParams()
      // Both stamps come from elapsedRealtime, so the value is milliseconds; for example, 1200 and
      // 3450 give 2250.
      params["time"] = (endTime - startTime)
      EventTracker.tracker.track("appLaunchTimeV3", params, context)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
