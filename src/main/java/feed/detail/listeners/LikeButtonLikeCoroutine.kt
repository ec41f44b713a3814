/*
 * Suspends on the add-like request for the feed's itemId, passing null when feed is null. Any
 * thrown Exception becomes a log report and a toast.
 */
package feed.detail.listeners

import android.util.Log
import android.widget.Toast
import app.api.InteractHelper
import app.reporting.ReportManager
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.LikeImageButton

/**
 * Adds a like; on failure reports "like_error" and shows the error message.
 */
internal suspend fun likeButtonLikeCoroutine(button: LikeImageButton, feed: Feed?) {
    try {
        InteractHelper.addLikeInteract(feed?.itemId)
    } catch (e: Exception) {
        // The report carries the collected extras plus the full stack trace under error_message.
        // It is sent with the application context rather than the button's context.
        val extraMap = ReportManager.collectExtra()
        extraMap["error_message"] = Log.getStackTraceString(e)
        ReportManager.sendLog(
            key = "like_error",
            extra = extraMap,
            context = MainAppLike.appContext
        )
        // No toast appears when the exception has no message.
        e.message?.let { Toast.makeText(button.context, it, Toast.LENGTH_SHORT).show() }
    }
}
