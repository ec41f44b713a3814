/*
 * Watches whole-app visibility through ProcessLifecycleOwner and publishes foreground state to
 * EventBus.MainEvents. When the app goes to the background, it also shows the current unread count
 * as the launcher badge.
 */
package app.startup

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.event.EventBus
import app.task.ContextTask
import com.velbeno.gifshow.push.badge.KwaiHomeBadger
import timber.log.Timber

class ForegroundObserverInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    val lifecycleOwner = ProcessLifecycleOwner.get()
    lifecycleOwner.lifecycle.addObserver(object: LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_START)
      private fun onForeground() {
        Timber.d("ForegroundTask true")
        EventBus.MainEvents.setForeground(true)
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
      private fun onBackground() {
        Timber.d("ForegroundTask false")
        EventBus.MainEvents.setForeground(false)
        // The badge is set only when the unread LiveData already holds a value.
        val badgeCount = EventBus.MainEvents.unReadCount.value
        if (badgeCount != null) {
          KwaiHomeBadger.showAppBadge(context, null, badgeCount)
        }
      }
    })

  }
}
