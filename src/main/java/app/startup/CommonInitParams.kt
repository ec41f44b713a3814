/*
 * Common parameters the Azeroth SDK reads: app context, product and channel, device and global
 * ids, login state and passport tokens from UserManager, stored OAID and privacy consent from
 * MMKV, and the last known GPS location. Each getter reads its source again on every call instead
 * of caching a value.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.base.FeatureConfig
import app.media.GlobalMmkvHolder
import com.kwai.middleware.azeroth.configs.DefaultInitCommonParams
import com.zensarel.hlg.base.UserManager
import location.gps.GpsInfo

class CommonInitParams(private val initParams: InitParamsImpl) : DefaultInitCommonParams() {
    override fun getContext(): Application = initParams.application
    override fun getProductName(): String = FeatureConfig.AppEnvironment.productName()
    override fun getChannel(): String = FeatureConfig.AppEnvironment.channel(initParams.application)

    override fun getGlobalId(): String {
        // Gives an empty string while the global id LiveData has no value yet.
        return FeatureConfig.AppEnvironment.globalIdLiveData().value ?: ""
    }

    override fun getDeviceId(): String {
        return FeatureConfig.AppEnvironment.deviceId(initParams.application)
    }

    override fun isTestMode(): Boolean {
        return FeatureConfig.AppEnvironment.isTestMode()
    }

    override fun createIntentWithAnyUri(
        activity: Context,
        uri: Uri,
        useBuiltInPlayer: Boolean,
        landscape: Boolean
    ): Intent? {
        // Returns null for every uri, so no intent is built here.
        return null
    }

    override fun isLogined(): Boolean {
        return UserManager.isLogin()
    }

    override fun getUserId(): String {
        return UserManager.getUserId()
    }

    override fun getPassportServiceSecurity(): String {
        return UserManager.security
    }

    override fun getPassportPassToken(): String {
        return UserManager.passToken
    }

    override fun getPassportServiceToken(): String {
        return UserManager.serviceToken
    }


    override fun getOaid():String {
        // A missing OAID_KEY and a null stored value both give an empty string.
        return GlobalMmkvHolder.mmkv.getString("OAID_KEY","") ?: ""
    }

    override fun getPassportServiceID(): String {
        // Same service id as the login service id in PassportInitConfigImpl.
        return "hlg.api"
    }

    override fun isAgreePrivacy(): Boolean {
        // False until privacy_dialog_has_show has been stored as true.
        return GlobalMmkvHolder.mmkv.getBoolean("privacy_dialog_has_show", false)
    }

    override fun getLongitude(): Double {
        val location = GpsInfo.locationLiveData.value
        // With no location yet, falls back to the parent class's default longitude.
        return location?.longitude ?: super.getLongitude()
    }

    override fun getLatitude(): Double {
        val location = GpsInfo.locationLiveData.value
        // With no location yet, falls back to the parent class's default latitude.
        return location?.latitude ?: super.getLatitude()
    }

}
