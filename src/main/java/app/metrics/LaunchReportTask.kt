/*
 * Last step of the launch chain: it stamps the end time first and then reports it, using the
 * waiter's activity as the context.
 */
package app.metrics

import android.os.SystemClock

/** 首帧上报触发 */
class LaunchReportTask(val waiter: FirstFrameWaiter) : Runnable {
  override fun run() {
    AppLaunchTracker.setEndTime(SystemClock.elapsedRealtime())
    AppLaunchTracker.reportLaunchTime(waiter.activity)
  }
}
