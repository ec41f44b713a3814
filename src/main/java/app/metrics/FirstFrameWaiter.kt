/*
 * Runs from the decor view's post and posts a LaunchReportTask through a new Handler, which pushes
 * the report one more message later.
 */
package app.metrics

import android.app.Activity
import android.os.Handler

/** 首帧 Activity 候补 */
class FirstFrameWaiter(val activity: Activity) : Runnable {
  override fun run() {
    Handler().post(LaunchReportTask(this))
  }
}
