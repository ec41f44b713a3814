/*
 * Answers a bridge call with a snapshot of device and app details. The handler fills a
 * DeviceInfoResult from the Retrofit init config, the web view's context, Android build info and
 * fixed version values, then sends it back through callBackFunction. Any exception while gathering
 * is rethrown as a YodaException with code 125002 and the original message.
 */
package com.zensarel.hlg.ui.scheme.function

import android.os.Build
import app.base.FeatureConfig
import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.utils.NetworkUtils
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.YodaBridgeFunction
import com.velbeno.retrofit.RetrofitManager

class DeviceInfoFunction : YodaBridgeFunction() {
    /**
     * Each field is written under its SerializedName key, so renaming a property does not change
     * the JSON key the page reads.
     */
    private class DeviceInfoResult : FunctionResultParams() {
        @SerializedName("versionName")
        var versionName: String? = null

        @SerializedName("versionCode")
        var versionCode: Int? = null

        @SerializedName("osVersion")
        var osVersion: Int? = null


        @SerializedName("platform")
        var platform: String? = null


        @SerializedName("net")
        var net: String? = null

        @SerializedName("mod")
        var mod: String? = null

        @SerializedName("did")
        var did: String? = null

        @SerializedName("apiSt")
        var apiSt: String? = null

        @SerializedName("hotfixVer")
        var hotfixVer: String? = null
    }


    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String,
        command: String,
        params: String,
        callbackId: String
    ) {
        try {
            val deviceInfo = DeviceInfoResult()
            val initConfig = RetrofitManager.getInstance().initConfig
            deviceInfo.mResult = 1
            // Stays null when the web view or its context is null; the other fields are filled
            // regardless.
            deviceInfo.did = webView?.context?.let { FeatureConfig.AppEnvironment.deviceId(it) }
            deviceInfo.apiSt = initConfig.userTokenClientSalt
            deviceInfo.versionName = "3.7.2.3070200"
            deviceInfo.versionCode = 3070200
            deviceInfo.osVersion = Build.VERSION.SDK_INT
            deviceInfo.platform = "ANDROID_PHONE"
            deviceInfo.mod = initConfig.manufacturer
            // Uses the Retrofit manager's context, not the web view's, so the network type is
            // looked up even when webView is null.
            deviceInfo.net = NetworkUtils.getActiveNetworkTypeName(RetrofitManager.getInstance().context)
            deviceInfo.hotfixVer = initConfig.patchVersion
            callBackFunction(webView, deviceInfo, nameSpace, command, null, callbackId)
        } catch (e: Exception) {
            throw YodaException(125002, e.message)
        }
    }


    companion object
}
