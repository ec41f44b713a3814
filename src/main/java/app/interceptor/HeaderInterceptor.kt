/*
 * Adds client headers to every request. Version name and code are fixed literals, platform is
 * always "Android", and device model, brand and SDK level come from android.os.Build. Latitude and
 * longitude come from RetrofitManager's initConfig, and the debug flag comes from AppEnvironment.
 * Three more headers carry Base64 forms of values read from MMKV under "OAID_KEY", "IMEI" and
 * "IMEI_LIST".
 */
package app.interceptor

import android.os.Build
import android.util.Base64
import app.base.FeatureConfig.AppEnvironment
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.MainAppLike
import com.velbeno.retrofit.RetrofitManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val mInitConfig = RetrofitManager.getInstance().initConfig
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()
        // The URL is rebuilt from the original without any change, so the request target stays the
        // same.
        requestBuilder.url(original.url.newBuilder().build())

        // These two values are literals in the code and change only when edited here.
        requestBuilder.header("HLG-VERSION-NAME", "3.4.3.3040300")
        requestBuilder.header("HLG-VERSION-CODE", "3040300")
        requestBuilder.header("HLG-OS-VERSION", Build.VERSION.SDK_INT.toString())
        requestBuilder.header("HLG-PLATFORM", "Android")
        requestBuilder.header("HLG-DEVICE-MODEL", Build.MODEL)
        requestBuilder.header("HLG-DEVICE-BRAND", Build.BRAND)
        requestBuilder.header("HLG-LAT", mInitConfig.latitude)
        requestBuilder.header("HLG-LON", mInitConfig.longitude)

        requestBuilder.header(
            "HLG-DEBUG-ENABLE",
            (AppEnvironment.isDebugEnabled(MainAppLike.getAppContext()).toString())
        )
        // The elvis operator turns a null read into an empty string, so the header is sent even
        // when nothing is stored.
        val oaid = GlobalMmkvHolder.mmkv.getString("OAID_KEY", "") ?: ""
        // NO_WRAP keeps the Base64 output on one line. Newline characters are not allowed in HTTP
        // header values.
        requestBuilder.header(
            "hbuslg-4",
            Base64.encodeToString(
                oaid.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
        )

        val imei = GlobalMmkvHolder.mmkv.getString("IMEI", "") ?: ""
        requestBuilder.header(
            "hbuslg-2",
            Base64.encodeToString(
                imei.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
        )

        // Same null fallback and single-line Base64 encoding as the two identifier headers above.
        val imeiList = GlobalMmkvHolder.mmkv.getString("IMEI_LIST", "")?:""
        requestBuilder.header(
            "hbuslg-3",
            Base64.encodeToString(
                imeiList.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
        )
        return chain.proceed(requestBuilder.build())
    }
}
