/*
 * Suspends while fetching the open-screen list for the current screen height and width.
 */
package app.splash

import android.content.Context
import app.api.SplashApi
import app.media.DisplayUtils

suspend fun SplashPrefetchCoroutine(context: Context, params: HashMap<*, *>): Any? =
    SplashApi.getApi()
        .getOpenScreenList(DisplayUtils.getScreenHeight(context), DisplayUtils.getScreenWidth(context))
