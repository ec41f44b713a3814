package app.garnebex

import com.zensarel.hlg.ui.main.MainActivity

class ScrollResetTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        // After the wait a single back press asks again instead of leaving.
        activity.exitPending = false
    }
}
