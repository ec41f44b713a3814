/*
 * Adds one BackgroundObserver to the process lifecycle, so sending starts when the whole app goes
 * to the background. Later calls are ignored because the field is already set.
 */
package app.reporting.util

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

object BackgroundObserverRegistry {
    private var backgroundObserver: LifecycleObserver? = null

    fun registerBackgroundObserver(context: Context) {
        if (backgroundObserver == null) {
            backgroundObserver = BackgroundObserver(context)
            ProcessLifecycleOwner.get().lifecycle.addObserver(backgroundObserver!!)
        }
    }
}
