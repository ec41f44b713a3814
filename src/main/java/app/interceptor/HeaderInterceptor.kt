package app.interceptor

import android.os.Build
import android.util.Base64
import app.media.AppConfig
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.MainAppLike
import com.velbeno.retrofit.RetrofitManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every call rather than cached, so the latitude and longitude sent always follow
        // the current init config.
        val mInitConfig = RetrofitManager.getInstance().initConfig
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()
        requestBuilder.a(original.url().j().a())

        // These literals are not taken from the build; change name and code together when the
        // version changes.
        requestBuilder.a("HLG-VERSION-NAME", "3.4.3.3040300")
        requestBuilder.a("HLG-VERSION-CODE", "3040300")
        requestBuilder.a("HLG-OS-VERSION", Build.VERSION.SDK_INT.toString())
        requestBuilder.a("HLG-PLATFORM", "Android")
        requestBuilder.a("HLG-DEVICE-MODEL", Build.MODEL)
        requestBuilder.a("HLG-DEVICE-BRAND", Build.BRAND)
        requestBuilder.a("HLG-LAT", mInitConfig.latitude)
        requestBuilder.a("HLG-LON", mInitConfig.longitude)

        requestBuilder.a(
            "HLG-DEBUG-ENABLE",
            (AppConfig.AppEnv.isDebugEnabled(MainAppLike.getAppContext()).toString())
        )
        // A missing entry falls back to an empty string, so this value is still set. NO_WRAP keeps
        // the encoded value on one line, because default Base64 flags insert line breaks.
        val oaid = GlobalMmkvHolder.mmkv.getString("OAID_KEY", "") ?: ""
        requestBuilder.a(
            "hbuslg-4",
            Base64.encodeToString(
                oaid.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
        )

        // Same fallback and single-line encoding as hbuslg-4.
        val imei = GlobalMmkvHolder.mmkv.getString("IMEI", "") ?: ""
        requestBuilder.a(
            "hbuslg-2",
            Base64.encodeToString(
                imei.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
        )

        // Same fallback and encoding as above; the list is encoded as one string.
        val imeiList = GlobalMmkvHolder.mmkv.getString("IMEI_LIST", "")?:""
        requestBuilder.a(
            "hbuslg-3",
            Base64.encodeToString(
                imeiList.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
        )
        return chain.proceed(requestBuilder.a())
    }
}
