/*
 * Supplies the configured API host for push requests; switchHost leaves that host unchanged.
 */
package e.F.push

import app.base.FeatureConfig
import com.kwai.middleware.azeroth.network.IApiRouter

class PushApiRouter : IApiRouter {
    override fun getHost() = FeatureConfig.AppEnvironment.apiHost()
    override fun switchHost() { }
}
