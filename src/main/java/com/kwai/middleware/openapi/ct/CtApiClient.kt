/*
 * Drives the CtAuth SDK singleton for the "ct" platform and reports results by posting events on
 * MessageBus. Construction initializes the SDK with the app id and secret read from metadata and
 * routes the SDK's trace logs into DLog. auth sends a pre-login request, parses the returned JSON
 * string with Gson and copies the data fields into a CtAuthResponse. Every outcome is a success or
 * fail event tagged "ct" with the request's stateCode, and this client posts no cancel event.
 */
package com.kwai.middleware.openapi.ct

import android.content.Context
import cn.com.chinatelecom.account.api.CtAuth
import cn.com.chinatelecom.account.api.CtSetting
import cn.com.chinatelecom.account.api.ResultListener
import cn.com.chinatelecom.account.api.TraceLogger
import com.google.gson.JsonParser
import com.kwai.middleware.openapi.BaseApiClient
import com.kwai.middleware.openapi.OpenApiClient
import com.kwai.middleware.openapi.auth.AuthRequest
import com.kwai.middleware.openapi.ct.auth.CtAuthResponse
import com.kwai.middleware.openapi.event.AuthFailEvent
import com.kwai.middleware.openapi.event.AuthSuccessEvent
import com.kwai.middleware.skywalker.bus.MessageBus
import com.kwai.middleware.skywalker.ext.getAppMetaDataAsString
import com.kwai.middleware.skywalker.ext.readInt
import com.kwai.middleware.skywalker.ext.readLong
import com.kwai.middleware.skywalker.ext.readString
import com.kwai.middleware.skywalker.log.DLog

@OpenApiClient(platform = "ct")
class CtApiClient private constructor(context: Context, appId: String, appSecret: String) : BaseApiClient() {

    companion object {
        /**
         * Reads CT_APP_ID and CT_APP_SECRET from app metadata; the constructor's init block sets
         * up the SDK before client.init runs.
         */
        fun build(context: Context, debug: Boolean): CtApiClient {
            val client = CtApiClient(
                    context = context,
                    appId = context.getAppMetaDataAsString("CT_APP_ID", "ct"),
                    appSecret = context.getAppMetaDataAsString("CT_APP_SECRET", "ct"))

            client.init()
            return client
        }
    }

    override fun onRegisterEvent() {
        innerRegisterPrefetchMobileEvent()
        innerRegisterAuthEvent()
    }

    private val mAuthHelper: CtAuth = CtAuth.getInstance()

    /**
     * Must stay below mAuthHelper, because Kotlin runs property initializers and init blocks in
     * declaration order and moving this block up would use the field before it is assigned.
     */
    init {
        // Forwards SDK trace output to DLog as "tag: message"; warn logs the tag together with the
        // throwable.
        mAuthHelper.init(context, appId, appSecret, object : TraceLogger {
            override fun debug(tag: String?, str: String?) {
                DLog.d("$tag: $str")
            }

            override fun info(tag: String?, str: String?) {
                DLog.i("$tag: $str")
            }

            override fun warn(tag: String?, str: String?, e: Throwable?) {
                DLog.w("$tag: $e")
            }
        })
    }

    fun auth(type: Int, authRequest: AuthRequest) {
        // The same type value fills all three CtSetting arguments.
        val setting = CtSetting(type, type, type)
        mAuthHelper.requestPreLogin(setting, object : ResultListener {
            override fun onResult(data: String?) {
                // Null or empty data fails with -104 before any parsing.
                if (data.isNullOrEmpty()) {
                    MessageBus.post(AuthFailEvent(
                            platform = "ct",
                            stateCode = authRequest.stateCode,
                            errorCode = -104,
                            errorMessage = "The ctcc response is invalid."
                    ))
                    return
                }
                try {
                    // Malformed JSON or a non-object root throws here and is reported by the catch
                    // below.
                    val json = JsonParser.parseString(data).asJsonObject
                    val resultCode = json.readInt("result")
                    // A result of 0 is treated as success; any other value is reported as the
                    // failure code.
                    if (resultCode == 0) {
                        // 请求成功
                        val response = json.getAsJsonObject("data")
                        val authCtResponse = CtAuthResponse().apply {
                            accessCode = response.readString("accessCode")
                            // expiredTime is multiplied by 1000, so 3600 becomes an
                            // expiredTimeInMs of 3600000.
                            expiredTimeInMs = response.readLong("expiredTime") * 1000
                            operator = response.readString("operatorType")
                            phoneNum = response.readString("number")
                            authCode = response.readString("gwAuth")
                        }
                        MessageBus.post(AuthSuccessEvent(
                                platform = "ct",
                                stateCode = authRequest.stateCode,
                                authResponse = authCtResponse))
                    } else {
                        // msg is used only when it is a JSON string, and a number gives an empty
                        // message. A missing msg throws on the null primitive and ends in the
                        // catch with -104.
                        val errorMessage = if (json.getAsJsonPrimitive("msg").isString) json.getAsJsonPrimitive("msg").asString else ""
                        MessageBus.post(AuthFailEvent(
                                platform = "ct",
                                stateCode = authRequest.stateCode,
                                errorCode = resultCode,
                                errorMessage = errorMessage))
                    }
                } catch (e: Exception) {
                    // Any parse or field error is logged, then reported as -104 with the
                    // exception's message, or an empty string when it has none.
                    DLog.e(e)
                    MessageBus.post(AuthFailEvent(
                            platform = "ct",
                            stateCode = authRequest.stateCode,
                            errorCode = -104,
                            errorMessage = e.message ?: ""
                    ))
                }
            }
        })
    }

    override fun getPlatform(): String = "ct"
}
