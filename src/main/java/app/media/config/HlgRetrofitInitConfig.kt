/*
 * Supplies the device, locale, user and app values that the retrofit library reads when it builds
 * requests, mostly by delegating to AppEnvironment, LocationHelper, UserManager and Build. Getters
 * that delegate read their source at call time, so location, login token and user ID reflect the
 * current state rather than a snapshot. HlgRetrofitParams reads these getters through
 * RetrofitManager to fill request parameters. createRetrofitConfigParams hands out a new
 * HlgRetrofitParams on each call.
 */
package app.media.config

import android.app.Application
import android.content.Context
import android.os.Build
import com.kwai.hotfix.lib.hotfix.TinkerApplicationHelper
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager
import com.velbeno.retrofit.RetrofitConfig
import com.velbeno.retrofit.RetrofitInitConfig
import com.velbeno.retrofit.RetrofitParams
import app.flutter.signature.SignatureConfig
import app.location.LocationHelper
import app.base.FeatureConfig.AppEnvironment
import java.util.Locale

class HlgRetrofitInitConfig(private val application: Application) : RetrofitInitConfig {

    override fun getContext(): Context = application

    override fun getAcceptLanguage(): String = Locale.getDefault().language

    override fun getApp(): String = AppEnvironment.getKpn()

    override fun getChannel(): String  = AppEnvironment.channel(application)

    override fun getCountryIso(): String = Locale.getDefault().country

    override fun getDeviceID(): String = AppEnvironment.getDeviceId(context)

    override fun getKpn(): String = AppEnvironment.getKpn()

    override fun getLatitude(): String {
        // Reports "0" while the location LiveData holds no value.
        return (LocationHelper.locationLiveData.value?.latitude?.toString() ?: "0")
    }

    override fun getLongitude(): String {
        return (LocationHelper.locationLiveData.value?.longitude?.toString() ?: "0")
    }

    /**
     * A maker of A and a model of B give "A(B)".
     */
    override fun getManufacturer(): String = "${Build.MANUFACTURER}(${Build.MODEL})"

    override fun getOriginChannel(): String = AppEnvironment.channel(application)

    /**
     * Empty when no MainAppLike instance exists yet; otherwise this is the current hotfix version
     * from TinkerApplicationHelper.
     */
    override fun getPatchVersion(): String = MainAppLike.getInstance()?.let {
        TinkerApplicationHelper.getCurrentVersion(it)
    } ?: ""

    /**
     * An Android release of 13 yields "ANDROID_13".
     */
    override fun getRelease(): String = "ANDROID_${Build.VERSION.RELEASE}"

    /**
     * Empty string when the http.agent system property is unset.
     */
    override fun getUserAgent(): String = System.getProperty("http.agent") ?: ""

    override fun getUserID(): String = UserManager.getUserId()

    override fun getUserToken(): String? {
        return UserManager.loginInfoLiveData.value?.serviceToken
    }

    override fun getUserTokenClientSalt(): String {
        return UserManager.security
    }

    override fun isLogined(): Boolean {
        return UserManager.isLogin()
    }

    override fun createRetrofitConfigSignature(): RetrofitConfig.Signature? = SignatureConfig()

    /**
     * Keeps the library's default throttling status, overridden without change.
     */
    override fun getApiStatusScServerThrottling(): Int = super.getApiStatusScServerThrottling()

    override fun getAppGlobalId(): String = ""

    override fun getAppVersion(): String = "3.4.3.3040300"

    override fun getClientKey(): String = "YOUR_CLIENT_KEY"

    override fun getServerThrottlingV2ErrorCode(): Int = super.getServerThrottlingV2ErrorCode()

    override fun getUserApiServiceToken(): String = ""

    override fun getUserH5ServiceToken(): String = ""

    override fun getVersion(): String = "3.4.3.3040300"

    override fun createRetrofitConfigParams(): RetrofitParams?  = HlgRetrofitParams()
}
