/*
 * Drives the AuthnHelper SDK for the "cm" platform and reports every result by posting events on
 * MessageBus rather than returning it, so callers must subscribe to the prefetch and auth events.
 * prefetchMobile asks the SDK for phone info and, on success, caches a CmPrefetchInfo.
 * getPrefetchInfo returns that value until clearPrefetchInfo runs or a later success replaces it.
 * auth runs the SDK login and tags each event with the request's stateCode so a subscriber can
 * match it to its request.
 */
package com.kwai.middleware.openapi.cm

import android.content.Context
import com.cmic.sso.sdk.auth.AuthnHelper
import com.cmic.sso.sdk.auth.TokenListener
import com.kwai.middleware.openapi.BaseApiClient
import com.kwai.middleware.openapi.OpenApiClient
import com.kwai.middleware.openapi.auth.AuthRequest
import com.kwai.middleware.openapi.cm.auth.CmAuthResponse
import com.kwai.middleware.openapi.cm.auth.CmPrefetchInfo
import com.kwai.middleware.openapi.event.AuthCancelEvent
import com.kwai.middleware.openapi.event.AuthFailEvent
import com.kwai.middleware.openapi.event.AuthSuccessEvent
import com.kwai.middleware.openapi.event.PrefetchMobileFailEvent
import com.kwai.middleware.openapi.event.PrefetchMobileSuccessEvent
import com.kwai.middleware.skywalker.bus.MessageBus
import com.kwai.middleware.skywalker.ext.getAppMetaDataAsString
import org.json.JSONObject

@OpenApiClient(platform = "cm")
class CmApiClient private constructor(context: Context,
                                      private val appId: String,
                                      private val appKey: String)
    : BaseApiClient() {

    companion object {
        /**
         * Reads CM_APP_ID and CM_APP_KEY from app metadata and runs init before returning, so a
         * client from build has already been initialized.
         */
        fun build(context: Context): CmApiClient {
            val client = CmApiClient(
                    context = context,
                    appId = context.getAppMetaDataAsString("CM_APP_ID", "cm"),
                    appKey = context.getAppMetaDataAsString("CM_APP_KEY", "cm"))
            client.init()
            return client
        }
    }

    /**
     * Registers both the auth and the prefetch-mobile events through the base class helpers.
     */
    override fun onRegisterEvent() {
        innerRegisterAuthEvent()
        innerRegisterPrefetchMobileEvent()
    }

    /**
     * A single SDK helper, taken with the constructor's context and shared by prefetchMobile and
     * auth.
     */
    private val mCmHelper: AuthnHelper = AuthnHelper.getInstance(context)
    fun prefetchMobile() {
        mCmHelper.getPhoneInfo(appId, appKey, object : TokenListener {
            override fun onGetTokenComplete(obj: JSONObject?) {
                // A null response is reported as a prefetch failure with code -104.
                if (obj == null) {
                    MessageBus.post(PrefetchMobileFailEvent(
                            platform = "cm",
                            errorCode = -104,
                            errorMessage = "The cmcc response is invalid."))
                    return
                }
                try {
                    // optInt gives 0 for a missing or non-numeric resultCode. Since 0 is not
                    // 103000, such a response is reported as a failure with code 0.
                    val resultCode = obj.optInt("resultCode")
                    if (resultCode != 103000) {
                        val resultDesc = obj.optString("resultDesc")
                        MessageBus.post(PrefetchMobileFailEvent(
                                platform = "cm",
                                errorCode = resultCode,
                                errorMessage = resultDesc))
                        return
                    }
                    // optString yields an empty string when securityphone is missing, so a success
                    // can carry an empty phoneNum.
                    val prefetchMobile = CmPrefetchInfo().apply {
                        phoneNum = obj.optString("securityphone")
                    }
                    // Cached before the success event is posted, so a getPrefetchInfo call made in
                    // response to that event sees this result.
                    this@CmApiClient.mPrefetchInfo = prefetchMobile
                    MessageBus.post(PrefetchMobileSuccessEvent("cm", prefetchMobile.phoneNum))
                } catch (e: Exception) {
                    MessageBus.post(PrefetchMobileFailEvent(
                            platform = "cm",
                            errorCode = -104,
                            errorMessage = "The cmcc response is invalid."))
                }
            }
        })
    }

    /**
     * Null until a prefetch succeeds; failed prefetches leave any earlier value in place.
     */
    private var mPrefetchInfo: CmPrefetchInfo? = null
    fun getPrefetchInfo(): CmPrefetchInfo? = mPrefetchInfo

    fun clearPrefetchInfo() {
        this.mPrefetchInfo = null
    }

    /**
     * Reports the login outcome as exactly one event (cancel, success or fail), each carrying
     * authRequest.stateCode.
     */
    fun auth(authRequest: AuthRequest) {
        mCmHelper.loginAuth(appId, appKey, object : TokenListener {
            override fun onGetTokenComplete(obj: JSONObject?) {
                if (obj == null) {
                    MessageBus.post(AuthFailEvent(
                            platform = "cm",
                            stateCode = authRequest.stateCode,
                            errorCode = -104,
                            errorMessage = "The cmcc response is invalid."))
                    return
                }
                var resultCode: Int
                try {
                    // Unlike prefetchMobile, getInt throws when resultCode is missing or not
                    // numeric, so that case becomes a -104 failure instead of a failure with code
                    // 0.
                    resultCode = obj.getInt("resultCode")
                } catch (e: Exception) {
                    MessageBus.post(AuthFailEvent(
                            platform = "cm",
                            stateCode = authRequest.stateCode,
                            errorCode = -104,
                            errorMessage = "The cmcc response is invalid."))
                    return
                }
                // Code 200020 is posted as a cancel, 103000 as a success, and any other code as a
                // failure carrying that code.
                when (resultCode) {
                    200020 -> {
                        MessageBus.post(AuthCancelEvent(
                                "cm",
                                authRequest.stateCode))
                    }
                    103000 -> {
                        try {
                            val cmAuthResponse = CmAuthResponse()
                            // getString throws if any of the four keys is missing, so a partial
                            // 103000 response becomes a -104 failure rather than a success with
                            // blank fields; the JSON key read here is authTypeDes.
                            cmAuthResponse.apply {
                                authType = obj.getString("authType")
                                authTypeDesc = obj.getString("authTypeDes")
                                token = obj.getString("token")
                                openId = obj.getString("openId")
                            }
                            MessageBus.post(AuthSuccessEvent(
                                    platform = "cm",
                                    stateCode = authRequest.stateCode,
                                    authResponse = cmAuthResponse))
                        } catch (e: Exception) {
                            MessageBus.post(AuthFailEvent(
                                    platform = "cm",
                                    stateCode = authRequest.stateCode,
                                    errorCode = -104,
                                    errorMessage = "The cmcc response is invalid."))
                        }
                    }
                    else -> {
                        // A missing resultDesc leaves the message empty, while the provider's
                        // resultCode is still reported.
                        var msg = ""
                        try {
                            msg = obj.getString("resultDesc")
                        } catch (ignore: Exception) {
                        }
                        MessageBus.post(AuthFailEvent(
                                platform = "cm",
                                stateCode = authRequest.stateCode,
                                errorCode = resultCode,
                                errorMessage = msg))
                    }

                }
            }
        })
    }

    override fun getPlatform(): String = "cm"

}
