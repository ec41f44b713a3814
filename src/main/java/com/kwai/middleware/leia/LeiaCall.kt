/*
 * LeiaCall wraps a Retrofit call so that, once a response arrives, the result code from a
 * LeiaResponse body is passed to the OkHttp call's event listener when that listener is a
 * LeiaResponseParseListener. It finds the listener by reflection, reading a "rawCall" field from
 * the wrapped call and an "eventListener" field from that call. The lookup runs at the start of
 * each execute or enqueue. Every other Call method delegates to the wrapped call.
 */
package com.kwai.middleware.leia

import com.kwai.middleware.leia.logger.LeiaResponseParseListener
import com.kwai.middleware.leia.response.LeiaResponse
import com.kwai.middleware.skywalker.log.DLog
import com.kwai.middleware.skywalker.utils.JavaCalls
import okhttp3.EventListener
import okhttp3.Request
import okhttp3.Call as HttpCall
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 在这里做手脚的目的是为了在responseParseEnded的时候获取到我们的业务错误码
 */
internal class LeiaCall<T>(private val rawCall: Call<T>) : Call<T> {
    /**
     * Stays null if reflection fails or the listener is of another type, and then no result code
     * is reported.
     */
    private var mEventListener: LeiaResponseParseListener? = null

    init {
        // Called only for its side effect, ahead of any reflection; if the wrapped call creates
        // its OkHttp call lazily on request(), the "rawCall" field is set before it is read.
        rawCall.request()
    }

    override fun clone(): Call<T> {
        // Wraps the clone, so the copy does its own listener lookup.
        return LeiaCall(rawCall.clone())
    }

    override fun cancel() {
        rawCall.cancel()
    }

    override fun execute(): Response<T> {
        // The lookup and delayLogToResponseParsed run before the request starts; if execute
        // throws, no result code is reported.
        initEventListener()
        return rawCall.execute().also {
            notifyResultCode(it)
        }
    }

    override fun enqueue(callback: Callback<T>) {
        initEventListener()
        rawCall.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, e: Throwable) {
                callback.onFailure(call, e)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // The result code is reported after the caller's onResponse returns; failures
                // report nothing.
                callback.onResponse(call, response)
                notifyResultCode(response)
            }
        })
    }

    override fun isExecuted(): Boolean {
        return rawCall.isExecuted
    }

    override fun isCanceled(): Boolean {
        return rawCall.isCanceled
    }

    override fun request(): Request {
        return rawCall.request()
    }

    override fun timeout(): okio.Timeout {
        return rawCall.timeout()
    }

    /**
     * Any reflection error is logged and swallowed, so the call goes ahead without result code
     * reporting.
     */
    private fun initEventListener() {
        try {
            val realRawCall = JavaCalls.getField(rawCall, "rawCall") as HttpCall?
            if (realRawCall != null) {
                val eventListener = JavaCalls.getField(realRawCall, "eventListener") as EventListener?
                if (eventListener is LeiaResponseParseListener) {
                    mEventListener = eventListener
                }
            } else {
                DLog.w("the realRawCall is null")
            }
        } catch (e: Exception) {
            DLog.e(e)
        }
        // Also runs when a listener was found by an earlier execute or enqueue, because
        // mEventListener is never cleared.
        mEventListener?.delayLogToResponseParsed()
    }

    fun notifyResultCode(response: Response<T>?) {
        if (mEventListener != null) {
            mEventListener!!.responseParseEnded(getResultCode(response))
        }
    }

    /**
     * Returns 0 when the response or body is null or the body is not a LeiaResponse; for example,
     * a LeiaResponse whose resultCode is 1 gives 1.
     */
    private fun getResultCode(response: Response<T>?): Int {
        if (response != null) {
            val body = response.body()
            if (body is LeiaResponse<*>) {
                return body.resultCode
            }
        }
        return 0
    }
}
