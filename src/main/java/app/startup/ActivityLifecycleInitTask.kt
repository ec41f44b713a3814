/*
 * Startup task that registers an ActivityLifecycleTracker with the application, handing it this
 * task so the tracker can call the schedule methods. Each schedule method first requires the lab
 * notification switch to be on. The first three queue a starter object as an idle handler on the
 * calling thread's message queue, so it runs only once that queue has nothing left to process. The
 * stop method instead posts a runnable that stops NotificationService after delayMillis.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.base.event.EventBus
import app.task.ContextTask
import app.setting.lab.LabNotificationSwitch
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.setting.notification.service.NotificationService

class ActivityLifecycleInitTask : ContextTask<Application> {
    /**
     * Delay in milliseconds before StopNotificationServiceRunnable runs.
     */
    val delayMillis = 500L

    var hasShownPrompt = false

    override fun execute(context: Application) {
        context.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
    }

    fun scheduleSplashIdleTask(activity: Activity) {
        // The name is built from the activity's own package. For package "a.b", only an activity
        // whose class is "a.b.ui.splash.SplashActivity" matches.
        val splashActivityName = "${activity.packageName}.ui.splash.SplashActivity"
        if (activity.javaClass.name == splashActivityName &&
            LabNotificationSwitch.isLabNotificationEnabled()) {
            // Looper.myQueue needs a Looper on the calling thread, so this must be called from a
            // looper thread such as the main thread.
            Looper.myQueue().addIdleHandler(NotificationServiceStarter(activity))
        }
    }

    fun scheduleUserIdleTask(activity: Activity) {
        if (!UserManager.isLoggedIn() &&
            LabNotificationSwitch.isLabNotificationEnabled()) {
            Looper.myQueue().addIdleHandler(LoggedOutNotificationServiceStarter(activity))
        }
    }

    fun scheduleNotificationPrompt(activity: Activity) {
        if (!NotificationService.isRunning &&
            LabNotificationSwitch.isLabNotificationEnabled()){
            Looper.myQueue().addIdleHandler(MainResumeNotificationServiceStarter(activity))
        }
    }

    fun scheduleStopNotificationService(activity: Activity) {
        if( EventBus.MainEvents.isAppVisible() &&
            NotificationService.isRunning &&
            LabNotificationSwitch.isLabNotificationEnabled()) {
            // A no-argument Handler binds to the calling thread's Looper, so the stop runs on that
            // thread 500 ms later.
            Handler().postDelayed(StopNotificationServiceRunnable(activity), delayMillis)
        }
    }

}
