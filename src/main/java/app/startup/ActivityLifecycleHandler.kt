/*
 * Tracks activities for ActivityTracker and restarts apps that the system brings back from saved
 * state. ActivityTracker.isForeground follows creation and destruction of the activity named by
 * MAIN_ACTIVITY, and the last resumed activity is kept as a weak reference. Any activity created
 * with a non-empty saved state sends the task back to the splash activity. The other callbacks do
 * nothing.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import evmero.G
import java.lang.ref.WeakReference
import timber.log.Timber

class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if((activity.javaClass.name == MAIN_ACTIVITY)){
            ActivityTracker.isForeground = true
        }
        G.h().g()
        // A null or empty bundle counts as a fresh launch, so only a non-empty saved state takes
        // the restart path.
        val bundle = savedInstanceState?.let {
            if (it.isEmpty) null else savedInstanceState
        }
        if (bundle != null) {
            //被系统拉起，重走splash
            Timber.tag("LifecycleTask").d("被系统拉起，重走splash")
            val intent = Intent().setClassName(activity, SPLASH_ACTIVITY)
            // CLEAR_TASK together with NEW_TASK removes every activity already in the task before
            // the splash activity starts, so no restored screen survives under it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if((activity.javaClass.name == MAIN_ACTIVITY)){
            ActivityTracker.isForeground = false
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // The weak reference keeps the tracker from holding an activity in memory after it is
        // destroyed.
        ActivityTracker.currentActivity = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    private companion object {
        // MainActivity and SplashActivity are named, not linked, so this handler builds without them.
        const val MAIN_ACTIVITY = "com.zensarel.hlg.ui.main.MainActivity"
        const val SPLASH_ACTIVITY = "com.zensarel.hlg.ui.splash.SplashActivity"
    }
}
