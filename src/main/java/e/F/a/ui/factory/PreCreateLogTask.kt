/*
 * Runnable that writes the warning "Handler" through DebugLog; PostLogTask posts it.
 */
package e.F.a.ui.factory

import app.debug.tools.DebugLog

object PreCreateLogTask :Runnable{
    override fun run() {
        DebugLog.logWarning("Handler")
    }
}
