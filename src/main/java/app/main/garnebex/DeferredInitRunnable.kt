package app.main.garnebex

import app.media.report.ActivityReporter
import com.zensarel.hlg.ui.main.MainActivity

internal class DeferredInitRunnable(activity: MainActivity) : Runnable {
    private val activity: MainActivity? = activity

    override fun run() {
        // Reports the activity when this runnable runs, not when it is built.
        ActivityReporter.report(activity)
    }

}
