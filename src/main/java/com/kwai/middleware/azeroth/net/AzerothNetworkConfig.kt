/*
 * Holds app-wide network defaults that AzerothNetworkBuilder.build() reads through
 * Azeroth2.appNetworkConfig, as fallbacks for or additions to per-instance settings. Properties
 * are publicly readable but change only through the chained setters, each of which returns this.
 */
package com.kwai.middleware.azeroth.net

import com.kwai.middleware.azeroth.Env
import com.kwai.middleware.azeroth.net.handler.AzerothAgeonProcessor
import com.kwai.middleware.azeroth.net.handler.AzerothNetworkBlocker
import com.kwai.middleware.azeroth.net.handler.AzerothParamExtractor
import com.kwai.middleware.azeroth.net.handler.AzerothParamProcessorBuilder
import com.kwai.middleware.azeroth.net.router.AzerothApiRouter
import okhttp3.Interceptor

/**
 * extractor is passed to buildProcessor on every build().
 */
class AzerothNetworkConfig constructor(val extractor: AzerothParamExtractor) {

    var router: AzerothApiRouter? = null
        private set
    var networkBlocker: AzerothNetworkBlocker? = null
        private set
    /**
     * Starts empty rather than null; addCustomInterceptor keeps it free of duplicates.
     */
    var customInterceptors: MutableList<Interceptor> = mutableListOf()
        private set
    var ageonProcessor: AzerothAgeonProcessor? = null
        private set
    /**
     * Defaults to a new AzerothParamProcessorBuilder, so it is never null.
     */
    var paramProcessorBuilder: AzerothParamProcessorBuilder =
        AzerothParamProcessorBuilder()
        private set
    var baseUrlList: List<String>? = null
        private set
    /**
     * Defaults to online; AzerothNetworkBuilder.build() does not read it.
     */
    @Env
    var env = "online"
        private set

    /**
     * 设置环境，请使用 [com.kwai.middleware.azeroth.Env]
     */
    fun setEnv(@Env env: String): AzerothNetworkConfig {
        this.env = env
        return this
    }

    fun addCustomInterceptor(interceptor: Interceptor): AzerothNetworkConfig {
        if (!customInterceptors.contains(interceptor)) {
            customInterceptors.add(interceptor)
        }
        return this
    }

    fun setApiRouter(router: AzerothApiRouter): AzerothNetworkConfig {
        this.router = router
        return this
    }

    fun setNetworkBlocker(blocker: AzerothNetworkBlocker): AzerothNetworkConfig {
        this.networkBlocker = blocker
        return this
    }

    fun setAgeonProcessor(processor: AzerothAgeonProcessor): AzerothNetworkConfig {
        this.ageonProcessor = processor
        return this
    }

    fun setParamProcessorBuilder(builder: AzerothParamProcessorBuilder):
            AzerothNetworkConfig {
        this.paramProcessorBuilder = builder
        return this
    }

    @Deprecated("")
    fun setBaseUrlList(baseUrlList: List<String>?): AzerothNetworkConfig {
        this.baseUrlList = baseUrlList
        return this
    }
}
