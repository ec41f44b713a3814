/*
 * Runs mobile-number prefetch and authentication for the "cu" platform through a lazily built
 * UniAccountHelper. It parses the JSON strings passed back to its lambdas and reports every
 * outcome by posting events on MessageBus, not by returning values. A successful prefetch stores
 * its parsed info in mPrefetchInfo. auth then uses the prefetch-based path while that field is set
 * and the login path while it is null, and clearPrefetchInfo switches it back. Both parsers map
 * resultCode 1 to a failure carrying resultMsg, and any other code or thrown exception to code
 * -104.
 */
package com.kwai.middleware.openapi.cu

import android.content.Context
import com.google.gson.JsonParser
import com.kwai.middleware.openapi.BaseApiClient
import com.kwai.middleware.openapi.OpenApiClient
import com.kwai.middleware.openapi.auth.AuthRequest
import com.kwai.middleware.openapi.cu.auth.CuAuthResponse
import com.kwai.middleware.openapi.cu.auth.CuPrefetchInfo
import com.kwai.middleware.openapi.event.AuthCancelEvent
import com.kwai.middleware.openapi.event.AuthFailEvent
import com.kwai.middleware.openapi.event.AuthSuccessEvent
import com.kwai.middleware.openapi.event.PrefetchMobileFailEvent
import com.kwai.middleware.openapi.event.PrefetchMobileSuccessEvent
import com.kwai.middleware.skywalker.bus.MessageBus
import com.kwai.middleware.skywalker.ext.getAppMetaDataAsString
import com.kwai.middleware.skywalker.ext.readInt
import com.kwai.middleware.skywalker.ext.readLong
import com.kwai.middleware.skywalker.ext.readString
import com.kwai.middleware.skywalker.log.DLog
import com.unicom.xiaowo.account.shield.UniAccountHelper

import e.C.a.a.a.a_2

@OpenApiClient(platform = "cu")
class CuApiClient(context: Context, val appId: String, val appSecret: String, isDebug: Boolean) : BaseApiClient() {


    /**
     * Tags every event this client posts.
     */
    override val platform: String
        get() = "cu"

    /**
     * Set only by a successful prefetch and reset by clearPrefetchInfo. Its presence alone decides
     * the auth path.
     */
    private var mPrefetchInfo: CuPrefetchInfo? = null

    /**
     * Because this is lazy, the constructor's context, appId, appSecret and isDebug are applied on
     * the first prefetchMobile or auth call, and only once.
     */
    private val mAuthHelper: UniAccountHelper by lazy {
        val authHelper = UniAccountHelper.a()
        authHelper.a(context, appId, appSecret)
        authHelper.a(isDebug)
        authHelper
    }

    companion object {

        /**
         * Reads the id and secret from the app metadata keys CU_APP_ID and CU_APP_SECRET. It calls
         * init before returning, which direct construction does not do.
         */
        fun build(context: Context, isDebug: Boolean) = CuApiClient(
                context,
                context.getAppMetaDataAsString("CU_APP_ID", "cu"),
                context.getAppMetaDataAsString("CU_APP_SECRET", "cu"),
                isDebug
        ).apply {
            init()
        }
    }

    override fun onRegisterEvent() {
        innerRegisterPrefetchMobileEvent()
        innerRegisterAuthEvent()
    }

    fun getPrefetchInfo(): CuPrefetchInfo? {
        return mPrefetchInfo
    }

    fun clearPrefetchInfo() {
        mPrefetchInfo = null
    }

    /**
     * Shared by both auth paths. A null or empty result posts failure -104 without parsing.
     */
    fun handleAuthResponse(request: AuthRequest, result: String?) {
        if (result.isNullOrEmpty()) {
            MessageBus.post(AuthFailEvent(platform, request.stateCode, -104, "The cucc response is invalid."))
            return
        }
        try {
            val data = JsonParser.parseString(result).asJsonObject
            val resultCode = data.readInt("resultCode")

            when (resultCode) {
                0 -> {
                    val dataObject = data.getAsJsonObject("resultData")
                    val response = CuAuthResponse()
                    response.token = dataObject.readString("access_token")
                    response.phoneNum = dataObject.readString("mobile")

                    // expires_in is in seconds. For example, 3600 at current time T gives an
                    // expiry of T + 3,600,000 ms.
                    val expiredTime = dataObject.readLong("expires_in")
                    response.expiredTimeInMs = System.currentTimeMillis() + expiredTime * 1000
                    response.openId = dataObject.readString("open_id")
                    MessageBus.post(AuthSuccessEvent(platform, request.stateCode, response))
                }
                // In auth, code 2 becomes a cancel event, whereas prefetch reports the same code
                // as a failure.
                2 -> MessageBus.post(AuthCancelEvent(platform, request.stateCode))

                1 -> {
                    // A resultMsg that is not a string primitive yields an empty message.
                    val errorMsg = if (data.getAsJsonPrimitive("resultMsg").isString) {
                        data.getAsJsonPrimitive("resultMsg").asString
                    } else {
                        ""
                    }
                    MessageBus.post(AuthFailEvent(platform, request.stateCode, resultCode, errorMsg))
                }
                else -> MessageBus.post(AuthFailEvent(platform, request.stateCode, -104, "The cucc response is invalid."))
            }
        } catch (e: Exception) {
            // Any missing field or malformed JSON ends here and is reported as -104 with the
            // exception text, or an empty string if it has none.
            DLog.e(e)
            MessageBus.post(AuthFailEvent(platform, request.stateCode, -104, e.message
                    ?: ""))
        }
    }

    /**
     * type is passed to the helper unchanged. Only the phone number goes into the success event,
     * while the access code stays in mPrefetchInfo for a later auth.
     */
    fun prefetchMobile(type: Int) {
        mAuthHelper.b(type, a_2 { result ->
            if (result.isNullOrEmpty()) {
                MessageBus.post(PrefetchMobileFailEvent(platform, -104, "The cucc response is invalid."))
                return@a_2
            }
            try {
                val data = JsonParser.parseString(result).asJsonObject
                val resultCode = data.readInt("resultCode")
                when (resultCode) {
                    0 -> {
                        val dataObject = data.getAsJsonObject("resultData")
                        val prefetchInfo = CuPrefetchInfo()
                        prefetchInfo.accessCode = dataObject.readString("accessCode")
                        prefetchInfo.phoneNum = dataObject.readString("mobile")
                        prefetchInfo.operator = dataObject.readString("operatorType")
                        // This is stored before posting, so a listener that calls auth on the
                        // success event already gets the prefetch path.
                        mPrefetchInfo = prefetchInfo
                        MessageBus.post(PrefetchMobileSuccessEvent(platform, prefetchInfo.phoneNum))
                    }
                    // The cancel code 2 is forwarded as a failure event with code 2.
                    2 -> MessageBus.post(PrefetchMobileFailEvent(platform, resultCode, "The user canceled "))
                    1 -> {
                        val errorMsg = if (data.getAsJsonPrimitive("resultMsg").isString) {
                            data.getAsJsonPrimitive("resultMsg").asString
                        } else {
                            ""
                        }
                        MessageBus.post(PrefetchMobileFailEvent(platform, resultCode, errorMsg))
                    }
                    else -> MessageBus.post(PrefetchMobileFailEvent(platform, -104, "The cucc response is invalid."))
                }
            } catch (e: Exception) {
                MessageBus.post(PrefetchMobileFailEvent(platform, -104, e.message
                        ?: ""))
            }
        })
    }

    /**
     * The stored access code is read at call time, so a clear done before this point passes null.
     */
    private fun authByPrefetchInfo(type: Int, authRequest: AuthRequest) {
        mAuthHelper.a(type, mPrefetchInfo?.accessCode, a_2 {
            handleAuthResponse(authRequest, it)
        })
    }

    private fun authByLogin(type: Int, authRequest: AuthRequest) {
        mAuthHelper.a(type, a_2 { result ->
            handleAuthResponse(authRequest, result)
        })
    }

    /**
     * A null prefetch means no access code exists yet, so the login path is used.
     */
    fun auth(type: Int, authRequest: AuthRequest) {
        if (mPrefetchInfo == null) {
            authByLogin(type, authRequest)
        } else {
            authByPrefetchInfo(type, authRequest)
        }
    }
}
