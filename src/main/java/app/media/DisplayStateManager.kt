package app.media

import android.app.Activity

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
}
