/*
 * Counts live activities and calls onAppExit when the count reaches zero. Each creation adds one
 * and each destruction subtracts one, except across a configuration change: the destroyed activity
 * sets configChanging, and the next creation clears it instead of counting. Example: create A (1),
 * rotate (the destroy keeps 1, the recreate keeps 1), finish A (0, so onAppExit runs).
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle

abstract class ForegroundTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    // Set when an activity is destroyed for a configuration change so the recreated activity is not counted again
    var configChanging = false
    var activityCount = 0

    abstract fun onAppExit()

    /**
     * Any call that sets the count to zero fires onAppExit, including a direct call from outside
     * the callbacks.
     */
    fun updateActivityCount(count: Int) {
        activityCount = count
        if (activityCount == 0) {
            onAppExit()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (configChanging) {
            configChanging = false
        } else {
            updateActivityCount(activityCount + 1)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        configChanging = activity.isChangingConfigurations
        if (configChanging.not()) {
            updateActivityCount(activityCount - 1)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }
}
