package app.media

import android.app.Activity
import android.content.Context

/**
 * Whether a screen waits for the login to finish before it shows its state again: the login
 * screen resolves it once the user has signed in.
 */
object DisplayStateManager {
    private var pending: Boolean? = null

    fun isPending(): Boolean? = pending

    fun setPending(value: Boolean) {
        pending = value
    }

    /** The login finished: the activity that waited gets its result. */
    fun resolve(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
    }

    /** Applies the current state to the screen: nothing waits any more. */
    fun applyState(activity: Activity) {
        pending = false
    }

    /** The route the main screen shows now and the tab id it was entered from. */
    var currentRoute: String? = null
        private set
    var fromTab: String? = null
        private set

    /** Records the page the main screen opened, with the tab it came from. */
    fun openRoute(context: Context, route: String, from: String?) {
        currentRoute = route
        fromTab = from
    }

    /** Runs the action once the screen may go on; nothing is asked of the user here. */
    fun checkPermission(context: Context, action: () -> Unit) {
        action()
    }

    private var resumed = false
    var displayState = 0
        private set

    /** The explore screen is shown; its display state is put back when it stops. */
    fun markResumed(context: Context) {
        resumed = true
    }

    fun needsRestore() = resumed

    fun setDisplayState(state: Int) {
        displayState = state
        resumed = false
    }
}
