/*
 * Registers a new ActivityLifecycleHandler on the Application; that handler writes the shared
 * foreground flag and current-activity reference held in the companion.
 */
package app.startup

import android.app.Activity
import android.app.Application
import app.task.ContextTask
import java.lang.ref.WeakReference

class ActivityTracker : ContextTask<Application> {
    override fun execute(context: Application) {
        context.registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
    }

    companion object {
        var isForeground = false
        /**
         * Null until the first activity resumes.
         */
        var currentActivity: WeakReference<Activity>? = null
    }

}
