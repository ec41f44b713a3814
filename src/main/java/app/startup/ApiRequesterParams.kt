/*
 * Production request settings for Azeroth: returns the shared API parameters and turns on security
 * signature 3.
 */
package app.startup

import app.account.network.AccountInterceptor
import com.kwai.middleware.azeroth.network.BaseApiParams
import com.kwai.middleware.azeroth.network.InitApiRequesterParams
import okhttp3.OkHttpClient

class ApiRequesterParams(private val initParams: InitParamsImpl, private val params: BaseApiParams) :InitApiRequesterParams {
    override fun getApiParams() = params

    override fun reprocessOkHttpClientBuilder(builder: OkHttpClient.Builder?) {
        // A null builder is skipped; otherwise every client built from it runs the account
        // interceptor.
        builder?.addInterceptor(AccountInterceptor(initParams.application))
    }

    override fun enableSecuritySig3() = true
}
