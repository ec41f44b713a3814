/*
 * Runs the splash save on the IO dispatcher, because saving writes storage and downloads images.
 */
package app.splash

import android.content.Context
import com.pelnovik.splash.SplashResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response as E

suspend fun SplashRequestCoroutine(context: Context, response: E<SplashResp>) {
    withContext(Dispatchers.IO) {
        SplashSaveCoroutine(context, response)
    }
}
