/*
 * Leia pairs an OkHttpClient with a Retrofit instance that is built on that same client, so every
 * service made by buildApi goes through one interceptor chain. Builder collects the settings, then
 * build() creates the client first and the Retrofit second. Application interceptors are added in
 * a fixed order: exception conversion, protocol, retry, common params, signature, curl logging,
 * router, caller interceptors, mocker and then the aegon interceptor. A network blocker, if set,
 * gets the last say over both the OkHttp builder and the Retrofit builder.
 */
package com.kwai.middleware.leia

import com.google.gson.Gson
import com.kwai.middleware.leia.blocker.LeiaNetworkBlocker
import com.kwai.middleware.leia.handler.LeiaAegonProcessor
import com.kwai.middleware.leia.handler.LeiaApiRouter
import com.kwai.middleware.leia.handler.LeiaParamProcessor
import com.kwai.middleware.leia.handler.LeiaResponseAdapter
import com.kwai.middleware.leia.handler.LeiaResponseCallAdapter
import com.kwai.middleware.leia.interceptor.ConvertToIOExceptionInterceptor
import com.kwai.middleware.leia.interceptor.CurlLoggingInterceptor
import com.kwai.middleware.leia.interceptor.MockerInterceptor
import com.kwai.middleware.leia.interceptor.ParamInterceptor
import com.kwai.middleware.leia.interceptor.ProtocolInterceptor
import com.kwai.middleware.leia.interceptor.RetryInterceptor
import com.kwai.middleware.leia.interceptor.RouterInterceptor
import com.kwai.middleware.leia.interceptor.SignatureInterceptor
import com.kwai.middleware.leia.logger.ILeiaLogger
import com.kwai.middleware.leia.logger.LeiaEventListenerFactory
import com.kwai.middleware.leia.mocker.LeiaRequestMocker
import com.kwai.middleware.leia.response.LeiaResponse
import com.kwai.middleware.skywalker.function.Supplier
import com.kwai.middleware.skywalker.gson.KwaiGsonBuilder
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class Leia(private val client: OkHttpClient, val retrofit: Retrofit) {

    /**
     * Returns the same client that the Retrofit instance uses, so direct calls share its
     * interceptors, timeouts and cookie jar.
     */
    val okHttpClient: OkHttpClient
        get() = client

    /**
     * Delegates to Retrofit.create, so the returned proxy uses the converters and call adapters
     * set up in buildRetrofit.
     */
    fun <T> buildApi(service: Class<T>): T {
        return retrofit.create(service)
    }

    /**
     * paramProcessor is shared by ParamInterceptor and SignatureInterceptor when those are
     * enabled.
     */
    class Builder constructor(private val paramProcessor: LeiaParamProcessor) {
        /**
         * Read only when no Gson is supplied, where it is passed to the LeiaResponseAdapter of the
         * default Gson.
         */
        var responseType = 0
            private set
        /**
         * Retrofit tries factories in the order they were added, so these are tried only after the
         * scalars and Gson factories.
         */
        var converterFactories: List<Converter.Factory>? = null
            private set
        /**
         * Added after LeiaResponseCallAdapter and the RxJava2 factory, so those two are tried
         * first.
         */
        var callAdapterFactories: List<CallAdapter.Factory>? = null
            private set
        /**
         * Caller interceptors run after all the built-in ones except the mocker and aegon
         * interceptors.
         */
        val interceptors: MutableList<Interceptor> = ArrayList()
        val netInterceptors: MutableList<Interceptor> = ArrayList()
        /**
         * Non-null by default; it receives the logger at build time, but an aegon event listener
         * factory replaces it.
         */
        var eventListenerFactory: LeiaEventListenerFactory? = LeiaEventListenerFactory()
            private set
        var mocker: LeiaRequestMocker? = null
            private set
        /**
         * Passed unchanged to Retrofit.Builder.baseUrl, so it must be set before build().
         */
        var baseUrl = ""
            private set
        /**
         * When null, buildRetrofit builds a Gson that has a LeiaResponse adapter for responseType.
         */
        var gson: Gson? = null
            private set
        /**
         * When true, a CurlLoggingInterceptor using logger is added.
         */
        var debug = false
            private set
        var logger: ILeiaLogger? = null
            private set
        var enableRetry = true
            private set
        /**
         * A RetryInterceptor is added only when enableRetry is true and this is above zero, so
         * setRetry(true, 0) adds none.
         */
        var retryCount = 3
            private set
        var enableCommonParam = true
            private set
        var enableSig = true
            private set
        /**
         * In milliseconds, applied to connect, read and write alike; the default is 15000 ms.
         */
        var timeout = 15 * 1000L
            private set
        var aegonProcessor: LeiaAegonProcessor? = null
            private set
        var router: LeiaApiRouter? = null
            private set
        var useHttps: Supplier<Boolean>? = null
            private set
        var cookieJar: CookieJar? = null
            private set
        var networkBlocker: LeiaNetworkBlocker? = null
            private set

        fun setConverterFactories(factories: List<Converter.Factory>): Builder {
            this.converterFactories = factories
            return this
        }

        fun setCallAdapterFactories(factories: List<CallAdapter.Factory>): Builder {
            this.callAdapterFactories = factories
            return this
        }

        fun setResponseType(@LeiaResponseType responseType: Int): Builder {
            this.responseType = responseType
            return this
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            this.interceptors.add(interceptor)
            return this
        }

        fun addNetworkInterceptor(interceptor: Interceptor): Builder {
            this.netInterceptors.add(interceptor)
            return this
        }

        fun setGson(gson: Gson): Builder {
            this.gson = gson
            return this
        }

        fun setEventListenerFactory(factory: LeiaEventListenerFactory): Builder {
            eventListenerFactory = factory
            return this
        }

        fun setMocker(mocker: LeiaRequestMocker): Builder {
            this.mocker = mocker
            return this
        }

        fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun setRetry(enableRetry: Boolean, retryCount: Int): Builder {
            this.enableRetry = enableRetry
            this.retryCount = retryCount
            return this
        }

        fun setTimeout(timeout: Long): Builder {
            this.timeout = timeout
            return this
        }

        /**
         * Accepts null, which leaves out the ProtocolInterceptor.
         */
        fun setUseHttps(useHttps: Supplier<Boolean>?): Builder {
            this.useHttps = useHttps
            return this
        }

        fun setCookieJar(cookieJar: CookieJar): Builder {
            this.cookieJar = cookieJar
            return this
        }

        fun setNetworkBlocker(blocker: LeiaNetworkBlocker): Builder {
            networkBlocker = blocker
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setLogger(logger: ILeiaLogger): Builder {
            this.logger = logger
            return this
        }

        fun enableCommonParam(enableCommonParam: Boolean): Builder {
            this.enableCommonParam = enableCommonParam
            return this
        }

        fun enableSig(enableSig: Boolean): Builder {
            this.enableSig = enableSig
            return this
        }

        fun setAegonProcessor(aegonProcessor: LeiaAegonProcessor): Builder {
            this.aegonProcessor = aegonProcessor
            return this
        }

        fun setApiRouter(router: LeiaApiRouter): Builder {
            this.router = router
            return this
        }

        private fun buildRetrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit {
            // Local copy so that the null check and the fallback work on a stable value.
            var gson = gson
            if (gson == null) {
                gson = KwaiGsonBuilder()
                    .addCustomAdapter(
                        LeiaResponse::class.java,
                        LeiaResponseAdapter(responseType)
                    ).build()
            }
            // Scalars comes before Gson so that String and primitive types are handled before Gson
            // is tried; LeiaResponseCallAdapter likewise comes before RxJava2.
            val builder: Retrofit.Builder = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(LeiaResponseCallAdapter())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            if (converterFactories != null) {
                for (factory in converterFactories!!) {
                    builder.addConverterFactory(factory)
                }
            }
            if (callAdapterFactories != null) {
                for (factory in callAdapterFactories!!) {
                    builder.addCallAdapterFactory(factory)
                }
            }
            // The blocker receives the fully configured builder and may return a different one,
            // which is the one that gets built.
            if (networkBlocker != null) {
                return networkBlocker!!.onBuildRetrofit(builder).build()
            }
            return builder.build()
        }

        private fun buildOkHttpClient(): OkHttpClient {
            // A var, because the network blocker may replace the builder at the end.
            var builder =
                OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .addInterceptor(ConvertToIOExceptionInterceptor())
            if (useHttps != null) builder.addInterceptor(ProtocolInterceptor(useHttps!!))
            // Retry sits outside the param and signature interceptors, so each retried attempt
            // passes through them again.
            if (enableRetry && retryCount > 0) builder
                .addInterceptor(RetryInterceptor(retryCount))
            if (enableCommonParam) builder
                .addInterceptor(ParamInterceptor(paramProcessor))
            // Added after ParamInterceptor, so on the way out the request reaches it after the
            // common params step.
            if (enableSig) builder.addInterceptor(SignatureInterceptor(paramProcessor))
            if (debug) builder.addInterceptor(CurlLoggingInterceptor(logger))
            if (router != null) builder.addInterceptor(RouterInterceptor(router!!))
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            for (interceptor in netInterceptors) {
                builder.addNetworkInterceptor(interceptor)
            }
            // OkHttp keeps only the last event listener factory that is set, so this one is
            // discarded if the aegon processor supplies its own.
            if (eventListenerFactory != null) {
                eventListenerFactory!!.setLogger(logger)
                builder.eventListenerFactory(eventListenerFactory!!)
            }
            // Added after the caller interceptors, so it sits deeper in the chain than they do.
            if (mocker != null) {
                builder.addInterceptor(MockerInterceptor(mocker!!))
            }
            if (cookieJar != null) {
                builder.cookieJar(cookieJar!!)
            }
            if (aegonProcessor != null) {
                val interceptor = aegonProcessor!!.aegonInterceptor
                if (interceptor != null) {
                    builder.addInterceptor(interceptor)
                }
                val factory = aegonProcessor!!.aegonEventListenerFactory
                if (factory != null) {
                    builder.eventListenerFactory(factory)
                }
            }
            // Runs last, so the blocker sees and can override every setting made above.
            if (networkBlocker != null) {
                builder = networkBlocker!!.onBuildOkHttp(builder)
            }
            return builder.build()
        }

        fun build(): Leia {
            // The client has to exist first because buildRetrofit installs it into Retrofit.
            val okHttpClient = buildOkHttpClient()
            val retrofit = buildRetrofit(okHttpClient, baseUrl)
            return Leia(okHttpClient, retrofit)
        }
    }

    /**
     * Kept only at source level; it marks the Int that setResponseType accepts.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LeiaResponseType {
        companion object
    }

    companion object
}
