/*
 * Passport url config whose path prefix is /pass/ followed by the product name, for example
 * /pass/abc for a product named abc.
 */
package app.startup

import com.velbeno.passport.DefaultPassportUrlConfig
import app.base.FeatureConfig

class PassportUrlConfigImpl : DefaultPassportUrlConfig() {

    override fun getUrlPathPrefix() = "/pass/" + FeatureConfig.AppEnvironment.productName()
}
