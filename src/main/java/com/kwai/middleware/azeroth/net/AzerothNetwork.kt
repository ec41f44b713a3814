/*
 * Wraps a Leia instance, exposing its Retrofit and OkHttpClient, and builds service interfaces
 * from that Retrofit.
 */
package com.kwai.middleware.azeroth.net

import com.kwai.middleware.leia.Leia
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 封装 Leia，提供更简单的接口访问
 */
class AzerothNetwork @Suppress("unused") constructor(val leia: Leia) {

    /**
     * Source-retained marker for response-type ints; it carries nothing at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AzerothApiResponseType {
        companion object
    }

    /**
     * 构建网络访问接口
     */
    fun <T> buildApi(service: Class<T>): T {
        // Retrofit.create returns a new proxy on each call.
        return getRetrofit().create(service)
    }

    fun getRetrofit(): Retrofit = leia.retrofit

    /**
     * 获取类型为 OkHttpClient 的网络客户端
     */
    fun getOkHttpClient(): OkHttpClient = leia.okHttpClient
}
