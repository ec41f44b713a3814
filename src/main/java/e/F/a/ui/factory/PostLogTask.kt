/*
 * Posts PreCreateLogTask to the calling thread's Looper, so run must be called on a thread that
 * has a Looper.
 */
package e.F.a.ui.factory

import android.os.Handler

object PostLogTask :Runnable{
    override fun run() {
        Handler().post(PreCreateLogTask)
    }
}
