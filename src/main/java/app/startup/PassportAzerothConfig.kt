package app.startup

import com.velbeno.passport.azeroth.PassportAzerothInitConfig
import app.base.FeatureConfig

/**
 * Passport Azeroth requests use the environment's base URL and always use HTTPS.
 */
class PassportAzerothConfig : PassportAzerothInitConfig {

    override fun buildBaseUrl(): String = FeatureConfig.AppEnvironment.baseUrl()

    override fun isUseHttps(): Boolean {
        return true
    }
}
