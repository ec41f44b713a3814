/*
 * Fills the shared parameter maps attached to requests with device, app, user and network values.
 * processUrlParams reads most values from the init config registered with RetrofitManager, so that
 * config must be set before this runs. processCookieMap runs the library default first, then the
 * passport cookies, and then writes the same URL parameters into the cookie map.
 */
package app.media.config

import com.kwai.middleware.azeroth.utils.NetworkUtils
import com.velbeno.passport.PassportManager
import com.velbeno.retrofit.RetrofitManager
import com.velbeno.retrofit.RetrofitParams
import app.base.FeatureConfig.AppEnvironment

class HlgRetrofitParams : RetrofitParams() {

    override fun processCookieMap(cookieMap: MutableMap<String, String>) {
        super.processCookieMap(cookieMap)

        PassportManager.getInstance().processCookieMap(PassportManager.getInstance().userServiceID, cookieMap)

        // Runs last, so these entries overwrite any same-named keys added by the default or
        // passport step.
        processUrlParams(cookieMap)
    }

    override fun processUrlParams(urlParams: MutableMap<String, String>) {
        with(RetrofitManager.getInstance()) {
            urlParams["ud"] = initConfig.userID
            urlParams["ver"] = initConfig.version
            urlParams["sys"] = initConfig.release
            urlParams["c"] = initConfig.channel
            urlParams["oc"] = initConfig.originChannel
            urlParams["did"] = initConfig.deviceID
            urlParams["mod"] = initConfig.manufacturer
            urlParams["app"] = initConfig.app
            urlParams["country_code"] = initConfig.countryIso
            urlParams["appver"] = initConfig.appVersion
            urlParams["lat"] = initConfig.latitude
            urlParams["lon"] = initConfig.longitude
            urlParams["hotfix_ver"] = initConfig.patchVersion
            urlParams["language"] = initConfig.acceptLanguage
            urlParams["kpn"] = AppEnvironment.getKpn()
            urlParams["kpf"] = "ANDROID_PHONE"
            // The user ID is written under both "ud" and "userId".
            urlParams.put("hlg.api_st", initConfig.userTokenClientSalt)
            urlParams.put("userId", initConfig.userID)
            urlParams["net"] = NetworkUtils.getActiveNetworkTypeName(this.context)
        }
    }

}
