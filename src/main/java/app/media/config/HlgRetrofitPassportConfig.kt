/*
 * Configures the passport retrofit client. It takes its base URL from AppConfig, uses no logging
 * interceptor, and builds request parameters with HlgRetrofitParams.
 */
package app.media.config

import com.velbeno.retrofit.RetrofitConfig
import com.velbeno.retrofit.passport.RetrofitPassportConfig
import app.media.AppConfig
import io.reactivex.Observable
import io.reactivex.Scheduler
import okhttp3.Interceptor
import retrofit2.Call

class HlgRetrofitPassportConfig(scheduler: Scheduler): RetrofitPassportConfig(scheduler) {

    override fun buildBaseUrl(): String {
        return AppConfig.AppEnv.getBaseUrl()
    }

    override fun getLoggingInterceptor(): Interceptor? {
        return null
    }

    override fun buildParams(): RetrofitConfig.Params {
        return HlgRetrofitParams()
    }

    override fun buildObservableBeforeRetry(
        observable: Observable<*>,
        call: Call<Any>,
        annotations: Array<Annotation>
    ): Observable<*> {
        // Each item emitted before retry passes through HlgExceptionConsumer, so a failing
        // Response throws inside doOnNext and reaches subscribers as a stream error.
        return super.buildObservableBeforeRetry(observable, call, annotations).doOnNext(
            HlgExceptionConsumer()
        )
    }
}
