/*
 * Entry point of the reporting module. sendLog stores events in the database through DbHelper, and
 * sendStockData sends stored rows later. sendStockData runs from DbHelper's periodic loop, from
 * the background observer and after each finished batch. initialize must run first: it opens the
 * database, starts that loop and registers the observer.
 */
package app.reporting

import android.content.Context
import app.net.api.ApiClient
import app.reporting.data.DbHelper
import app.reporting.util.BackgroundObserverRegistry
import app.reporting.util.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit as G

object ReportManager {
    private var extraProvider: (() -> Map<String, Any>?)? = null

    fun sendLog(key: String, extra: Map<String, Any>, context: Context) {
        Logger.log("sendLog: $key $extra")
        GlobalScope.launch { DbHelper.insert(key = key, extra = extra, reportSuccessType = 2, context = context) }
    }

    fun setExtraProvider(provider: (() -> Map<String, Any>?)?) {
        this.extraProvider = provider;
    }

    /**
     * Returns a new map on each call. The map is empty when no provider is set or when the
     * provider returns null.
     */
    fun collectExtra(): MutableMap<String, Any> {
        val extra: MutableMap<String, Any> = mutableMapOf()
        extraProvider?.invoke()?.let { extra.putAll(it) }
        return extra
    }

    fun initialize(context: Context, retrofit: G) {
        Logger.log("initialize success")
        DbHelper.initialize(context)
        //初始化ApiClient的Retrofit
        ApiClient.init(retrofit)
        //注册后台观察者
        BackgroundObserverRegistry.registerBackgroundObserver(context)
    }

    fun sendStockData(context: Context) {
        Logger.log("开始发送存量数据")
        DbHelper.reportSaveData(context)
    }

}
