/*
 * Request settings used when the test-environment player switch is on: the shared API parameters
 * sent over plain HTTP to one test host, still with security signature 3 but without the account
 * interceptor.
 */
package app.startup

import com.kwai.middleware.azeroth.network.BaseApiParams
import com.kwai.middleware.azeroth.network.InitApiRequesterParams
import com.kwai.middleware.azeroth.utils.ArrayUtils

class TestHostApiRequesterParams(private val params: BaseApiParams):InitApiRequesterParams {
    override fun getApiParams() = params

    override fun useHttps(): Boolean {
        return false
    }

    override fun getHosts(): MutableList<String> {
        return ArrayUtils.asArrayList("zt.test.example")
    }

    override fun enableSecuritySig3(): Boolean {
        return true
    }
}
