/*
 * Startup task that hooks a process-wide lifecycle observer. Process ON_STOP is reported to
 * AppStateMonitor as entering background, and ON_RESUME as entering foreground.
 */
package app.startup

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.task.ContextTask
import app.ui.appstate.AppStateMonitor

class ForegroundObserverInitTask : ContextTask<Application> {
    var lifecycleObserver: LifecycleObserver? = null

    override fun execute(context: Application) {
        // The null check means repeated execute calls on one instance add only a single observer.
        if (lifecycleObserver == null) {
            lifecycleObserver = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                private fun onBackground() {
                    AppStateMonitor.onEnterBackground()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                private fun onForeground() {
                    AppStateMonitor.onEnterForeground()
                }
            }
            // ProcessLifecycleOwner reports the whole app's lifecycle, not any single activity's.
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver!!)
        }
    }
}
