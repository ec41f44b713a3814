/*
 * Collects per-SDK network settings through chained setters and turns them into an AzerothNetwork
 * in build(). build() merges these settings with the app-wide AzerothNetworkConfig from Azeroth2,
 * where a value set here usually wins and the app-wide one is the fallback, then feeds the result
 * into a Leia.Builder. The Leia logger hook turns each LeiaApiCostDetail into an
 * ApiCostDetailStatEvent for Azeroth2's logger. Setters only record values, so they may be called
 * in any order, and nothing is checked until build().
 */
package com.kwai.middleware.azeroth.net

import android.os.SystemClock
import com.google.gson.Gson
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.logger.ApiCostDetailStatEvent
import com.kwai.middleware.azeroth.logger.IKwaiLogger
import com.kwai.middleware.azeroth.net.AzerothNetwork.AzerothApiResponseType
import com.kwai.middleware.azeroth.net.handler.AzerothNetworkBlocker
import com.kwai.middleware.azeroth.net.handler.AzerothParamBlocker
import com.kwai.middleware.azeroth.net.handler.AzerothParamProcessorBuilder
import com.kwai.middleware.azeroth.net.handler.AzerothRequestMocker
import com.kwai.middleware.azeroth.net.response.AzerothResponse
import com.kwai.middleware.azeroth.net.router.AzerothApiRouter
import com.kwai.middleware.azeroth.net.router.DefaultAzerothApiRouter
import com.kwai.middleware.leia.Leia
import com.kwai.middleware.leia.blocker.LeiaNetworkBlocker
import com.kwai.middleware.leia.logger.ILeiaLogger
import com.kwai.middleware.leia.logger.LeiaApiCostDetail
import com.kwai.middleware.skywalker.ext.addAllIfExist
import com.kwai.middleware.skywalker.function.Supplier
import com.kwai.middleware.skywalker.gson.KwaiGsonBuilder
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * sdkName is only stored and returned by getSdkName; build() does not read it.
 */
class AzerothNetworkBuilder constructor(private val sdkName: String) {
    /**
     * Passed to AzerothResponseAdapter only when build() creates its own Gson; defaults to 0.
     */
    @AzerothApiResponseType
    private var responseType = 0
    /**
     * Default timeout, passed unchanged to Leia.Builder.setTimeout.
     */
    private var timeout: Long = 15000L
    private var enableApiRouter = true
    private val converterFactories: MutableList<Converter.Factory> = ArrayList<Converter.Factory>()
    private val callAdapterFactories: MutableList<CallAdapter.Factory> = ArrayList<CallAdapter.Factory>()
    /**
     * Stays null until the first addExtraInterceptor or setExtraInterceptors call, which is why
     * build() checks for null.
     */
    private var extraInterceptors: MutableList<Interceptor>? = null
    private var paramBlocker: AzerothParamBlocker? = null
    private var networkBlocker: AzerothNetworkBlocker? = null
    private var paramProcessorBuilder: AzerothParamProcessorBuilder? = null
    /**
     * Highest-priority base URL source; see fetchBaseUrls.
     */
    private var separateBaseUrlList: List<String>? = null
    private var gson: Gson? = null
    /**
     * Empty means no override: build() copies it into the param processor only when non-empty.
     */
    private var subBiz = ""
    private var useHttps: Supplier<Boolean>? = null
    private var apiRouter: AzerothApiRouter? = null
    private var cookieJar: CookieJar? = null
    private var mocker: AzerothRequestMocker? = null
    /**
     * Together with enableRetry, passed to Leia.Builder.setRetry in build().
     */
    private var retryCount: Int = 3
    private var enableRetry: Boolean = true
    private var enableCommonParam: Boolean = true
    private var enableSig: Boolean = true

    /**
     * 采用按优先级由高到低的策略来获取 BaseUrl 列表：此处优先级最高，其次是 [AzerothNetworkConfig]，
     * 最后是 [Azeroth2.getBaseUrlList]。
     */
    private fun fetchBaseUrls(): List<String> {
        val baseUrls: MutableList<String> = ArrayList()
        baseUrls.addAllIfExist(separateBaseUrlList)
        // Each later source is consulted only while the list is still empty, so a non-empty
        // earlier list hides the later ones; e.g. separate [a] and app-wide [b, c] give [a], never
        // a merge.
        if (baseUrls.isEmpty()) baseUrls.addAllIfExist(Azeroth2.appNetworkConfig.baseUrlList)
        if (baseUrls.isEmpty()) baseUrls.addAllIfExist(Azeroth2.getBaseUrlList())
        return baseUrls
    }

    fun getSubBiz(): String = subBiz
    fun getResponseType(): Int = responseType
    fun getTimeout(): Long = timeout
    fun getEnableApiRouter(): Boolean = enableApiRouter
    /**
     * The list getters return this builder's own lists rather than copies.
     */
    fun getConverterFactories(): List<Converter.Factory> = converterFactories
    fun getCallAdapterFactories(): List<CallAdapter.Factory> = callAdapterFactories
    fun getExtraInterceptors(): MutableList<Interceptor>? = extraInterceptors
    fun getParamBlocker(): AzerothParamBlocker? = paramBlocker
    fun getNetworkBlocker(): AzerothNetworkBlocker? = networkBlocker
    fun getParamProcessorBuilder(): AzerothParamProcessorBuilder? = paramProcessorBuilder
    fun getSeparateBaseUrlList(): List<String>? = separateBaseUrlList
    fun getGson(): Gson? = gson
    fun getUseHttps(): Supplier<Boolean>? = useHttps
    fun getApiRouter(): AzerothApiRouter? = apiRouter
    fun getCookieJar(): CookieJar? = cookieJar
    fun getMocker(): AzerothRequestMocker? = mocker
    fun getSdkName(): String = sdkName
    fun getRetryCount(): Int = retryCount
    fun getEnableRetry(): Boolean = enableRetry
    fun getEnableCommonParam(): Boolean = enableCommonParam
    fun getEnableSig(): Boolean = enableSig

    /**
     * 设置 sub biz
     */
    fun setSubBiz(subBiz: String): AzerothNetworkBuilder {
        this.subBiz = subBiz
        return this
    }

    /**
     * @param responseType [AzerothApiResponseType]
     */
    fun setResponseType(@AzerothApiResponseType responseType: Int): AzerothNetworkBuilder {
        this.responseType = responseType
        return this
    }

    /**
     * 设置请求的超时时间
     */
    fun setTimeout(timeout: Long): AzerothNetworkBuilder {
        this.timeout = timeout
        return this
    }

    /**
     * 设置是否启用 Api Router。
     *
     * @see .setApiRouter
     * @param enableApiRouter 是否启用 Api Router
     */
    fun enableApiRouter(enableApiRouter: Boolean): AzerothNetworkBuilder {
        this.enableApiRouter = enableApiRouter
        return this
    }

    /**
     * 指定从 [retrofit2.Retrofit.Builder.addConverterFactory] 了解
     */
    fun addConverterFactories(factory: Converter.Factory): AzerothNetworkBuilder {
        // Duplicates by equals are skipped, so adding the same factory twice keeps one entry in
        // its first position.
        if (!converterFactories.contains(factory))
            converterFactories.add(factory)
        return this
    }

    /**
     * 指定从 [retrofit2.Retrofit.Builder.addCallAdapterFactory] 了解
     */
    fun addCallAdapterFactories(factory: CallAdapter.Factory): AzerothNetworkBuilder {
        if (!callAdapterFactories.contains(factory))
            callAdapterFactories.add(factory)
        return this
    }

    /**
     * 为当前实例添加特殊的拦截器
     */
    fun addExtraInterceptor(interceptor: Interceptor): AzerothNetworkBuilder {
        // Unlike the factory lists, interceptors are not de-duplicated; adding one twice adds it
        // twice.
        if (extraInterceptors == null) {
            extraInterceptors = ArrayList()
        }
        extraInterceptors!!.add(interceptor)
        return this
    }

    /**
     * 为当前实例的请求提供特殊的参数处理器
     */
    fun setParamBlocker(blocker: AzerothParamBlocker): AzerothNetworkBuilder {
        this.paramBlocker = blocker
        return this
    }

    /**
     * 为当前实例的网络层提供特殊的网络处理器
     */
    fun setNetworkBlocker(blocker: AzerothNetworkBlocker): AzerothNetworkBuilder {
        this.networkBlocker = blocker
        return this
    }

    /**
     * 参数处理器的构建器，优先级大于 [AzerothNetworkConfig]
     */
    fun setParamProcessorBuilder(builder: AzerothParamProcessorBuilder): AzerothNetworkBuilder {
        this.paramProcessorBuilder = builder
        return this
    }

    /**
     * 为当前实例指定 BaseUrls
     */
    @Deprecated("")
    fun setBaseUrlList(baseUrlList: List<String>): AzerothNetworkBuilder {
        this.separateBaseUrlList = baseUrlList
        return this
    }

    /**
     * 当前实例额外使用指定的 Gson 实例。
     */
    fun setGson(gson: Gson): AzerothNetworkBuilder {
        this.gson = gson
        return this
    }

    /**
     * 当前实例是否使用 HTTPS。
     */
    fun setUseHttps(useHttps: Supplier<Boolean>): AzerothNetworkBuilder {
        this.useHttps = useHttps
        return this
    }

    /**
     * 当前实例指定使用指定的 API Router，优先级大于 [AzerothNetworkConfig.setApiRouter]
     */
    fun setApiRouter(router: AzerothApiRouter): AzerothNetworkBuilder {
        this.apiRouter = router
        return this
    }

    fun setCookieJar(cookieJar: CookieJar?): AzerothNetworkBuilder {
        this.cookieJar = cookieJar
        return this
    }

    fun setMocker(mocker: AzerothRequestMocker): AzerothNetworkBuilder {
        this.mocker = mocker
        return this
    }

    fun setExtraInterceptors(interceptors: List<Interceptor>): AzerothNetworkBuilder {
        // Appends to any interceptors already added instead of replacing them.
        if (this.extraInterceptors == null) {
            this.extraInterceptors = ArrayList()
        }
        this.extraInterceptors!!.addAll(interceptors)
        return this
    }

    fun setConverterFactories(factories: List<Converter.Factory>): AzerothNetworkBuilder {
        // Replaces the whole list and, unlike addConverterFactories, keeps any duplicates in
        // factories.
        this.converterFactories.clear()
        this.converterFactories.addAll(factories)
        return this
    }

    fun setCallAdapterFactories(factories: List<CallAdapter.Factory>): AzerothNetworkBuilder {
        this.callAdapterFactories.clear()
        this.callAdapterFactories.addAll(factories)
        return this
    }

    fun setRetry(enableRetry: Boolean, retryCount: Int): AzerothNetworkBuilder {
        this.retryCount = retryCount
        this.enableRetry = enableRetry
        return this
    }

    fun enableCommonParam(enableCommonParam: Boolean): AzerothNetworkBuilder {
        this.enableCommonParam = enableCommonParam
        return this
    }

    fun enableSig(enableSig: Boolean): AzerothNetworkBuilder {
        this.enableSig = enableSig
        return this
    }

    fun build(): AzerothNetwork {
        val baseUrls = fetchBaseUrls()
        // An empty result from every source is fatal: build() throws NullPointerException before
        // creating anything.
        if (baseUrls.isEmpty())
            throw NullPointerException("Invalid base url list.")

        val networkConfig = Azeroth2.appNetworkConfig
        val paramProcessorBuilder = if (paramProcessorBuilder != null)
            paramProcessorBuilder
        else networkConfig.paramProcessorBuilder
        // networkConfig.paramProcessorBuilder is never null, so this !! holds even when no
        // per-instance builder was set.
        val paramProcessor = paramProcessorBuilder!!.buildProcessor(networkConfig.extractor)
        // The per-instance param blocker is set on the freshly built processor; with none set,
        // setParamBlocker is not called.
        if (paramBlocker != null)
            paramProcessor.setParamBlocker(paramBlocker!!)
        if (subBiz.isNotEmpty()) {
            paramProcessor.subBiz = subBiz
        }

        // A caller-supplied Gson is used as is and does not get the AzerothResponse adapter; only
        // the built-in Gson registers AzerothResponseAdapter with responseType.
        val customGson = if (gson != null) gson!! else KwaiGsonBuilder()
            .addCustomAdapter(AzerothResponse::class.java, AzerothResponseAdapter(responseType))
            .build()

        val builder = Leia.Builder(paramProcessor)
            .setDebug(Azeroth2.isDebug)
            .setTimeout(timeout)
            .setLogger(object : ILeiaLogger {
                // Messages without a throwable go to the debugger's d(), those with one to e().
                override fun log(msg: String, e: Throwable?) {
                    if (e == null) Azeroth2.getDebugger().d(msg)
                    else Azeroth2.getDebugger().e(msg, e)
                }

                // Each cost detail becomes a stat event handed to Azeroth2's logger, and is
                // dropped when no logger is returned.
                override fun logApiCostDetail(detail: LeiaApiCostDetail) {
                    var logger: IKwaiLogger? = Azeroth2.getLogger()
                    logger?.addApiCostStatEventListener(getApiCostDetailStatEvent(detail))
                }
            })
            .setBaseUrl(baseUrls.toMutableList())
            .setGson(customGson)
            .setRetry(enableRetry, retryCount)
            .enableCommonParam(enableCommonParam)
            .enableSig(enableSig)
            .setNetworkBlocker(object : LeiaNetworkBlocker {
                // The instance blocker runs first and the app-wide one receives its output, so the
                // app-wide blocker has the last word on settings both touch; each may return a
                // different builder.
                override fun onBuildOkHttp(builder: OkHttpClient.Builder): OkHttpClient.Builder {
                    var newBuilder = builder
                    if (networkBlocker != null) {
                        newBuilder = networkBlocker!!.onBuildOkHttp(newBuilder)
                    }
                    if (networkConfig.networkBlocker != null) {
                        newBuilder = networkConfig.networkBlocker!!.onBuildOkHttp(newBuilder)
                    }
                    return newBuilder
                }

                // Same order as onBuildOkHttp: instance blocker, then app-wide.
                override fun onBuildRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
                    var newBuilder = builder
                    if (networkBlocker != null) {
                        newBuilder = networkBlocker!!.onBuildRetrofit(newBuilder)
                    }
                    if (networkConfig.networkBlocker != null) {
                        newBuilder = networkConfig.networkBlocker!!.onBuildRetrofit(newBuilder)
                    }
                    return newBuilder
                }
            })

        // useHttps and cookieJar are forwarded only when set; otherwise the matching Leia setters
        // are not called.
        if (useHttps != null)
            builder.setUseHttps(useHttps!!)
        if (cookieJar != null)
            builder.setCookieJar(cookieJar!!)
        // Router choice is this builder's router, else the app-wide one, else a
        // DefaultAzerothApiRouter over the same resolved baseUrls; with enableApiRouter false,
        // setApiRouter is never called.
        if (enableApiRouter) {
            var router = apiRouter
            if (router == null) {
                router =
                    if (networkConfig.router != null)
                        networkConfig.router!!
                    else DefaultAzerothApiRouter(baseUrls)
            }
            builder.setApiRouter(router)
        }
        // App-wide interceptors are added before this instance's extra ones, so they reach the
        // Leia builder in that order.
        if (networkConfig.customInterceptors != null && networkConfig.customInterceptors.isNotEmpty()) {
            for (interceptor in networkConfig.customInterceptors) {
                builder.addInterceptor(interceptor)
            }
        }
        if (extraInterceptors != null) {
            for (interceptor in extraInterceptors!!) {
                builder.addInterceptor(interceptor)
            }
        }
        // Taken only from the app-wide config.
        val ageonProcessor = networkConfig.ageonProcessor
        if (ageonProcessor != null)
            builder.setAegonProcessor(ageonProcessor)
        if (mocker != null)
            builder.setMocker(mocker!!)
        // Empty factory lists are not forwarded, so Leia's factory setters are called only when
        // something was added or set here.
        if (converterFactories.isNotEmpty()) {
            builder.setConverterFactories(converterFactories)
        }
        if (callAdapterFactories.isNotEmpty()) {
            builder.setCallAdapterFactories(callAdapterFactories)
        }

        return AzerothNetwork(builder.build())
    }

    /**
     * Turns Leia's raw timestamps into start times and durations for the stat event.
     */
    private fun getApiCostDetailStatEvent(costDetail: LeiaApiCostDetail): ApiCostDetailStatEvent {
        val builder = ApiCostDetailStatEvent.builder()
            .httpCode(costDetail.httpCode)
            .taskStart(costDetail.callStartTime)
            .dnsStart(costDetail.dnsStartTime)
            .errorCode(costDetail.resultCode)

        // Each duration is set only when its end is after its start, so unset timestamps never
        // yield zero or negative costs; e.g. dnsStart 100 and dnsEnd 130 give dnsCost 30, while
        // dnsEnd 0 leaves dnsCost unset.
        if (costDetail.dnsEndTime > costDetail.dnsStartTime) {
            builder.dnsCost(costDetail.dnsEndTime - costDetail.dnsStartTime)
        }
        builder.connectEstablishStart(costDetail.connectStartTime)
        if (costDetail.connectEndTime > costDetail.connectStartTime) {
            builder.connectEstablishCost(costDetail.connectEndTime - costDetail.connectStartTime)
        }
        if (costDetail.requestEndTime > costDetail.requestStartTime) {
            builder.requestCost(costDetail.requestEndTime - costDetail.requestStartTime)
        }
        // Measured from requestStartTime, not requestEndTime, so the waiting cost includes the
        // time spent sending the request.
        if (costDetail.responseStartTime > costDetail.requestStartTime) {
            builder.waitingResponseCost(costDetail.responseStartTime - costDetail.requestStartTime)
        }
        if (costDetail.responseEndTime > costDetail.responseStartTime) {
            builder.responseCost(costDetail.responseEndTime - costDetail.responseStartTime)
        }
        builder.requestStart(costDetail.requestStartTime)
        builder.responseStart(costDetail.responseStartTime)
        builder.requestSize(costDetail.requestBytes)
        builder.responseSize(costDetail.responseBytes)
        // Total cost runs up to the moment this event is built, using SystemClock.elapsedRealtime,
        // so callStartTime must come from that same clock for the difference to mean anything.
        builder.totalCost(SystemClock.elapsedRealtime() - costDetail.callStartTime)
        builder.responseSummary("statistics_event_listener")
        if (costDetail.extraInfo != null) {
            builder.connectionDetails(costDetail.extraInfo)
        }

        if (costDetail.requestId != null)
            builder.requestId(costDetail.requestId!!)
        // apiRequestId is the wall-clock millisecond time at which the event is built.
        builder.apiRequestId(System.currentTimeMillis())
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, and that
        // exception would leave logApiCostDetail.
        val url = HttpUrl.get(costDetail.url)
        builder.url(url.toString())
        builder.host(url.host())
        return builder.build()
    }

    companion object
}
