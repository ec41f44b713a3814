/*
 * Gson-mapped record of one proxied API call. from() fills it with the request's url, method,
 * data, headers, timeout, response type, preload type and proxy type. It then adds the status code
 * and body from the result params.
 */
package com.kwai.yoda.logger

import com.google.gson.annotations.SerializedName
import com.kwai.yoda.function.ApiProxyFunction

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

internal class ApiProxyParams {
    @SerializedName("url") var url: String? = null
    @SerializedName("method") var method: String? = null
    /**
     * Starts as an empty map, but from() replaces it with whatever the request carries.
     */
    @SerializedName("headers") var headers: Map<String, String>? = HashMap()
    /**
     * Serialized under the JSON key data; the custom accessors only pass the value through.
     */
    @SerializedName("data")
    // request data
    var requestData: String? = null
        get() {
            return field
        }
        set(data) {
            field = data
        }
    // response data
    @SerializedName("responseBody") var responseBody: Any? = null
    /**
     * Timeout and statusCode stay -1 unless assigned, as from() does.
     */
    @SerializedName("timeout") var timeout = -1
    @SerializedName("responseType") var responseType: String? = null
    @SerializedName("preloadType") var preloadType: String? = null
    @SerializedName("statusCode") var statusCode = -1
    /**
     * Defaults to 3 until from() copies the request's proxy type.
     */
    @SerializedName("proxyType") var proxyType = 3

    /**
     * SOURCE retention keeps these marker annotations out of compiled classes, so they only mark
     * the Int arguments of from() in source.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ApiProxyType {
        companion object
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ApiProxyState {
        companion object
    }

    companion object {
        @JvmStatic
        fun from(@ApiProxyState state: Int, @ApiProxyType type: Int, requestParams: ApiProxyFunction.ApiProxyRequestParams, resultParams: ApiProxyFunction.ApiProxyResultParams): ApiProxyParams {
            val apiProxyParams = ApiProxyParams().apply {
                this.url = requestParams.url
                this.method = requestParams.method
                this.requestData = requestParams.data
                this.headers = requestParams.headers
                this.timeout = requestParams.timeout
                this.responseType = requestParams.responseType
                this.preloadType = requestParams.preloadType
                this.proxyType = requestParams.proxyType

                this.statusCode = resultParams.statusCode
                this.responseBody = resultParams.body
            }
            return apiProxyParams
        }
    }
}
