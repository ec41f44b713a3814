/*
 * Sends Glide load results as "glide_fail" or "glide_success" events. Success calls also keep
 * running totals of cost and length, kept in this object for the life of the process, and log the
 * averages to debug.
 */
package app.metrics

import android.content.Context
import app.tracker.EventTracker
import timber.log.Timber

object GlideReporter {
  private var totalCost: Long = 0
  private var count = 0
  private var totalLength: Long = 0

  @JvmStatic
  fun reportFailure(context: Context, url: String, error: String, cost: Long) {
    val params = EventTracker.tracker.createParams()
    params["error"] = error
    params["url"] = url
    params["cost"] = cost
    Timber.tag("GlideReporter").d("failed $url $error")
    EventTracker.tracker.track("glide_fail", params, context)
  }

  @JvmStatic
  fun reportSuccess(context: Context, url: String, length: Long, cost: Long) {
    val params = EventTracker.tracker.createParams()
    params["length"] = length
    params["url"] = url
    params["cost"] = cost
    // The totals and count grow on every success and are never reset here.
    totalCost += cost
    totalLength += length
    count++
    Timber.tag("GlideReporter").d("succ $url $cost $length")
    // count was just incremented, so it is at least 1; Long division truncates, so totals of 1000
    // over 3 log 333.
    Timber.tag("GlideReporter").d("avgCount ${totalCost / count}")
    Timber.tag("GlideReporter").d("avglength ${totalLength / count}")

    EventTracker.tracker.track("glide_success", params, context)
  }
}
