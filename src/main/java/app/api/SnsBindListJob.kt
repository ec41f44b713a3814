/*
 * Suspends until the passport service returns the social bind list or its error.
 */
package app.api

import com.velbeno.passport.PassportManager
import kotlin.coroutines.suspendCoroutine

suspend fun getSnsBindList() = suspendCoroutine { continuation ->
    PassportManager.getInstance().passportApiService.getSnsBindList(
        SnsBindListCallback(continuation)
    )
}
