/*
 * Passport init settings built around the Application: its context, a url config with the product
 * path prefix, the hlg.api login service id and the device id from the app environment.
 */
package app.startup

import android.app.Application
import android.content.Context
import app.base.FeatureConfig
import com.kwai.middleware.login.model.TokenInfo
import com.velbeno.passport.PassportInitConfig
import com.velbeno.passport.PassportUrlConfig

class PassportInitConfigImpl(private val application: Application) : PassportInitConfig {
    override fun getContext(): Context = application
    override fun getUrlConfig(): PassportUrlConfig = PassportUrlConfigImpl()

    override fun getLoginServiceID(): String = "hlg.api"

    /**
     * Token refreshes are only logged; the service id and token info are not stored here.
     */
    override fun onRefreshTokenInfo(serviceID: String?, tokenInfo: TokenInfo?) {
        timber.log.Timber.tag("PassportTask").i("onRefreshTokenInfo")
    }

    override fun getDeviceID(): String {
        return FeatureConfig.AppEnvironment.deviceId(application)
    }


}
