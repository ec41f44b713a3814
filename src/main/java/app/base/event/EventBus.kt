package app.base.event

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.base.event.publish.PublishStateEvent
import app.media.store.state.AppState
import app.publish.craft.task.PublishTaskStore
import com.zensarel.hlg.model.publish.PublishStateType
import org.rekotlin.Store
import org.rekotlin.StoreSubscriber
import org.rekotlin.Subscription

/**
 * The app-wide store: one [AppState], changed only by posting an event (action) that [AppReducer] applies.
 * Views subscribe with an optional transform (select / distinct) and unsubscribe when detached.
 */
object EventBus {
    @JvmStatic
    val store: Store<AppState> = Store(AppReducer, AppState())

    @JvmStatic
    val instance: EventBus get() = this

    @JvmStatic
    fun get(): EventBus = this

    @JvmStatic
    fun manager(): EventBus = this

    @JvmStatic
    fun current(): EventBus = this

    val state: AppState get() = store.state

    fun state(): AppState = store.state

    @Suppress("UNCHECKED_CAST")
    @JvmName("getStateAs")
    fun <T> getState(): T = store.state as T

    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** Applies the event at once on the main thread; from another thread it is handed to the main thread, in order. */
    fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) store.dispatch(event) else main.post { store.dispatch(event) }
    }

    /** Posts the event that [create] makes; it runs with this bus as receiver, so it can use the publish actions below. */
    fun postEvent(create: EventBus.() -> Any) = post(create())

    /** Marks the running publish task cancelled (its service stops at its next step); the event shows the bar cancelled. */
    fun cancelPublish(): Any {
        state.craftSlice?.let { PublishTaskStore.setCancelled(it.craftId, it.sessionId, true) }
        return PublishStateEvent(PublishStateType.CANCEL)
    }

    /** Starts the publish service again for the running task (not a first publish), as its error label asks. */
    fun retryPublish(context: Context) {
        val slice = state.craftSlice ?: return
        context.startService(Intent().setClassName(context, "com.zensarel.hlg.ui.publish.PublishService")
            .putExtra("session_id", slice.sessionId).putExtra("craftId", slice.craftId).putExtra("first_publish", false))
    }

    fun <T> subscribe(subscriber: StoreSubscriber<T>, transform: ((Subscription<AppState>) -> Subscription<T>)? = null) = store.subscribe(subscriber, transform)

    fun unsubscribe(subscriber: StoreSubscriber<*>) = store.unsubscribe(subscriber)

    /** The holder of the one store. */
    object AppHolder {
        @JvmStatic
        fun store(): Store<AppState> = store
    }

    /** Signals of the main process: foreground, unread count (also the launcher badge), the message bar, push messages. */
    object MainEvents {
        @JvmStatic
        var pushId: String? = null
        private var foreground = false
        @JvmField
        val unReadCount = androidx.lifecycle.MutableLiveData<Int>()
        @JvmField
        val messageBarLiveData = androidx.lifecycle.MutableLiveData<Any>()
        private val pushMessage = androidx.lifecycle.MutableLiveData<Any?>()

        @JvmStatic
        fun setForeground(visible: Boolean) { foreground = visible }

        @JvmStatic
        fun isAppVisible(): Boolean = foreground

        /** Hands a push message to whoever observes push messages. */
        @JvmStatic
        fun post(message: Any?) = pushMessage.postValue(message)

        /** Whether a push message posted now has an active observer to take it. */
        @JvmStatic
        fun isHandled(): Boolean = pushMessage.hasActiveObservers()
    }
}
