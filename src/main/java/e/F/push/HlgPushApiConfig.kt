/*
 * Push API configuration that takes its router from PushApiRouter and its URL path infix from the
 * current FeatureConfig environment; both are obtained again on each call.
 */
package e.F.push

import app.base.FeatureConfig
import com.kwai.middleware.azeroth.network.IApiRouter
import com.velbeno.gifshow.push.network.AzerothPushApiConfig

class HlgPushApiConfig : AzerothPushApiConfig() {
    override fun getApiRouter(): IApiRouter {
        return PushApiRouter()
    }

    override fun getUrlPathInfix(): String {
        return FeatureConfig.AppEnvironment.pushUrlPathInfix()
    }

}
