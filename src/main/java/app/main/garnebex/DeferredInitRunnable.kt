package app.main.garnebex

import app.metrics.AppLaunchTracker
import com.zensarel.hlg.ui.main.MainActivity

/**
 * When run, reports the launch time for the given activity to AppLaunchTracker; nothing is
 * reported until run is invoked.
 */
internal class DeferredInitRunnable(activity: MainActivity) : Runnable {
    private val activity: MainActivity? = activity

    override fun run() {
        AppLaunchTracker.reportLaunchTime(activity!!)
    }

}
