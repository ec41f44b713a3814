/*
 * Startup task that asks GpsInfo to request a location, using the given activity.
 */
package app.startup

import androidx.fragment.app.FragmentActivity
import app.task.ContextTask
import location.gps.GpsInfo

class StartupDialogInitializer : ContextTask<FragmentActivity> {
  override fun execute(context: FragmentActivity) {
    GpsInfo.requestLocation(context)
  }
}
