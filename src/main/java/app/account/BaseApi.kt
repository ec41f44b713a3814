/*
 * Builds the app's shared Retrofit clients and runs API calls in coroutines with result callbacks.
 * Each client is built lazily under a lock on first access. All of them use the same Moshi
 * converter and a 30-second read timeout, but they differ in host and interceptor chain.
 * requestApi runs the caller's suspend block on the IO dispatcher, then passes the outcome to
 * success, failure or crash on the main dispatcher, and calls finally last. For a thrown error,
 * debug builds log and store the stack trace through writeError. Every build tracks the error as
 * an event when the device is connected and the error is not an UnknownHostException.
 */
package app.account

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.interceptor.CacheInterceptor
import app.account.interceptor.CommonParamsInterceptor
import app.account.interceptor.ErrorInterceptor
import app.interceptor.HeaderInterceptor
import app.account.interceptor.RetryInterceptor
import app.base.ConnectivityChecker
import app.base.FeatureConfig.AppEnvironment
import app.json.MoshiHolder
import app.error.data.ErrorData
import app.error.data.ErrorDataManager
import app.flutter.signature.SignatureConfig as SignatureProvider
import app.toast.ToastUtils
import app.tracker.EventTracker
import com.zensarel.hlg.MainAppLike
import com.velbeno.retrofit.interceptor.ParamsInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object BaseApi {
    /**
     * OkHttp runs application interceptors in the order they are added. The signing interceptor
     * therefore comes after the header and common-param interceptors, and retry and error handling
     * sit after signing.
     */
    val retrofitInstance: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(MoshiHolder.getMoshi()))
            .client(
                OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(HeaderInterceptor())
                    .addInterceptor(CommonParamsInterceptor())
                    .addInterceptor(ParamsInterceptor(SignatureProvider()))
                    .addInterceptor(RetryInterceptor())
                    .addInterceptor(ErrorInterceptor(MainAppLike.getAppContext()))
                    .build()
            )
            .build()
    }

    /**
     * Same host and timeout as retrofitInstance but with no interceptors, so requests carry no common
     * headers, params or signature.
     */
    val timeoutClient: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(MoshiHolder.getMoshi()))
            .client(
                OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .build()
    }

    /**
     * The task tracker's client (feedback tasks): the plain client, since the tracker takes none of
     * the app's common headers, params or signature.
     */
    fun getTaskRetrofitInstance(): Retrofit = timeoutClient

    /**
     * This client points at the file host and carries only the cache interceptor, so its requests
     * get no common headers, params or signature.
     */
    val fileClient: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(AppEnvironment.fileUrl())
            .addConverterFactory(MoshiConverterFactory.create(MoshiHolder.getMoshi()))
            .client(
                OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(CacheInterceptor())
                    .build()
            )
            .build()
    }

    /**
     * The environment's API URL setting, ending in "/" because Retrofit rejects a base URL whose path lacks one.
     */
    fun getBaseUrl() = AppEnvironment.baseUrl()


    /**
     * Same interceptor chain as retrofitInstance, pointed at the debug host.
     */
    val debugClient: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(AppEnvironment.debugUrl())
            .addConverterFactory(MoshiConverterFactory.create(MoshiHolder.getMoshi()))
            .client(
                OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(HeaderInterceptor())
                    .addInterceptor(CommonParamsInterceptor())
                    .addInterceptor(ParamsInterceptor(SignatureProvider()))
                    .addInterceptor(RetryInterceptor())
                    .addInterceptor(ErrorInterceptor(MainAppLike.getAppContext()))
                    .build()
            )
            .build()
    }


    /**
     * The callbacks follow Retrofit's isSuccessful: a 2xx status goes to success and any other
     * status goes to failure. Only a thrown Throwable, such as a network or parsing error, reaches
     * crash. Unless a scope is passed, each call launches in a new MainScope.
     */
    fun <T> requestApi(
        requestParams: HashMap<String, String>? = null,
        block: suspend (HashMap<String, String>?) -> Response<T>,
        context: Context,
        scope: CoroutineScope = MainScope(),
        success: (suspend (Response<T>) -> Unit) = { },
        failure: (suspend (Response<T>?) -> Unit) = { },
        crash: (suspend (Throwable) -> Unit) = { },
        `finally`: (suspend (Response<T>?) -> Unit) = { }
    ) {
        scope.launch {
            // This stays null when block throws, so finally receives null in the crash case and
            // the response in every other case.
            var apiResponse: Response<T>? = null
            try {
                val response = withContext(Dispatchers.IO) {
                    // requestParams is handed to block unchanged, and block decides how to use it.
                    block(requestParams)
                }
                apiResponse = response
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        success(response)
                    } else {
                        failure(response)
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    // crash runs before the debug logging and the tracking. If crash throws, those
                    // steps are skipped, but finally still runs.
                    crash(e)
                    // Test builds log the stack trace, store it and point the user to the error screen
                    if (AppEnvironment.isDebugMode(context)) {
                        // Offline failures and host lookup failures are not logged or stored,
                        // since they come from the network rather than from the app.
                        if (ConnectivityChecker.isConnected(context) && e !is UnknownHostException) {
                            Timber.tag("HLG_REQUEST")
                                .e("此信息测试包才显示：${Log.getStackTraceString(e)}")
                                .also { writeError(Log.getStackTraceString(e)) }
                            // The toast is shown only in debug builds, right after the trace has
                            // been stored.
                            ToastUtils.show(Toast.makeText(context, "程序异常，请前往高级实验室查看异常详情", Toast.LENGTH_SHORT))
                        }
                    }
                    // This guard repeats the debug-branch condition, but applies to every build,
                    // so release builds report the full stack trace as a tracked event.
                    if (ConnectivityChecker.isConnected(context) && e !is UnknownHostException) {
                        EventTracker.tracker.track("base_api_error", EventTracker.tracker.createParams()
                            .apply {
                                put("error", Log.getStackTraceString(e))
                            }, context)
                    }
                }
            } finally {
                // NonCancellable lets the finally callback run even when the scope is cancelled
                // mid-request. Dispatchers.Main keeps that callback on the same thread as the
                // other callbacks.
                withContext(NonCancellable + Dispatchers.Main) {
                    `finally`(apiResponse)
                }

            }
        }
    }

    /**
     * This builds an ErrorData from the current epoch milliseconds, a local-time label and the
     * content. Only non-null content is inserted.
     */
    fun writeError(content: String?) {
        // The label is formatted in the default locale, with dots between the date parts and an
        // underscore before the time of day.
        val sdf = SimpleDateFormat("yyyy.MM.dd_HH:mm:ss", Locale.getDefault())
        val date = Calendar.getInstance().time
        val time = sdf.format(date)
        val errorData = ErrorData(System.currentTimeMillis(), time, content)
        if (content != null) {
            // The insert runs in a new scope that nobody cancels, so the write can finish even
            // after the caller is gone. The database work is moved to the IO dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    ErrorDataManager.insert(errorData)
                }
            }
        }
    }
}
