/*
 * Forwards the app-exit signal from ForegroundTracker's activity count to Vita.
 */
package app.lifecycle

import com.vita.lifecycle.Vita

internal class VitaExitListener(
    val vita: Vita
) : ForegroundTracker() {
    override fun onAppExit() {
        vita.onAppExit()
    }
}
