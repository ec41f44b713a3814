/*
 * The activity keeps its flag until run is invoked, and running again leaves the same false value.
 */
package app.main.garnebex

import com.zensarel.hlg.ui.main.MainActivity

// Clears the activity's pending-exit flag.
internal class DelayedActionRunnable(activity: MainActivity) : Runnable {
    private val activity: MainActivity? = activity

    override fun run() {
        activity!!.exitPending = false
    }
}
