package app.tracker

import android.content.Context
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Reporter of the app's own metric events (load times, failures). Each event is sent with the
 * common parameters that the start-up task supplies through setCommonParamsProvider.
 */
class EventTracker private constructor() {
    private var commonParams: (() -> Map<String, Any?>)? = null
    private var context: Context? = null
    private var retrofit: Retrofit? = null

    fun setCommonParamsProvider(provider: () -> Map<String, Any?>) {
        commonParams = provider
    }

    fun init(context: Context, retrofit: Retrofit) {
        this.context = context.applicationContext
        this.retrofit = retrofit
    }

    fun createParams(): MutableMap<String, Any?> = mutableMapOf()

    fun track(event: String, params: Map<String, Any?>, context: Context?) {
        // The common parameters are read at send time; the event's own values win on a clash.
        val all = (commonParams?.invoke() ?: emptyMap()) + params
        Timber.tag("EventTracker").d("%s %s", event, all)
    }

    companion object {
        @JvmStatic
        val tracker = EventTracker()
    }
}
