/*
 * Watches every activity's lifecycle and turns selected events into calls on the shared
 * ActivityLifecycleInitTask, which also holds the hasShownPrompt flag. An activity is identified
 * by comparing its runtime class name with the app package name plus a fixed suffix, so subclasses
 * and classes outside that package never match. The flag is set when SplashActivity is destroyed,
 * cleared when any activity other than LoginActivity resumes, and consumed when LoginActivity is
 * destroyed.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker(private val listener: ActivityLifecycleInitTask) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Runs for every created activity, not only the launch screen.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        listener.scheduleSplashIdleTask(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity::class.java.name == activity.packageName + ".ui.main.MainActivity") {
            listener.scheduleUserIdleTask(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity::class.java.name != activity.packageName + ".ui.account.LoginActivity") {
            listener.hasShownPrompt = false
        }

        if (activity::class.java.name == activity.packageName + ".ui.main.MainActivity") {
            listener.scheduleNotificationPrompt(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }


    /**
     * LoginActivity schedules the stop only while the flag is still set, meaning nothing but
     * LoginActivity has resumed since SplashActivity was destroyed; MainActivity schedules it
     * every time.
     */
    override fun onActivityDestroyed(activity: Activity) {
        val activityName = activity::class.java.name
        when (activityName) {
            activity.packageName + ".ui.account.LoginActivity" -> {
                if (listener.hasShownPrompt) {
                    listener.hasShownPrompt = false
                    listener.scheduleStopNotificationService(activity)
                }
            }
            activity.packageName + ".ui.main.MainActivity" -> {
                listener.scheduleStopNotificationService(activity)
            }
            activity.packageName + ".ui.splash.SplashActivity" -> {
                listener.hasShownPrompt = true
            }

        }
    }
}
