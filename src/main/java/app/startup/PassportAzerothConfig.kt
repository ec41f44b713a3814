/*
 * Configures the passport's Azeroth network layer: base url from the app environment, request
 * params for the current user service id, and HTTPS always on.
 */
package app.startup

import com.velbeno.azeroth.passport.AzerothPassportParams
import com.velbeno.passport.PassportManager
import com.velbeno.passport.azeroth.PassportAzerothInitConfig
import app.base.FeatureConfig

class PassportAzerothConfig : PassportAzerothInitConfig {

    override fun buildBaseUrl(): String = FeatureConfig.AppEnvironment.baseUrl()

    /** Requests carry the cookies of the user's passport service. */
    override fun createAzerothConfigParams() = AzerothPassportParams(PassportManager.getInstance().userServiceID)

    override fun isUseHttps(): Boolean {
        return true
    }
}
