/*
 * Calls the like-removal API for the listener's feed item. If that throws, it reports the stack
 * trace as an unlike_error log.
 */
package feed.detail.listeners

import android.util.Log
import android.widget.Toast
import app.api.InteractHelper
import com.zensarel.hlg.MainAppLike
import app.reporting.ReportManager

class UnlikeErrorCoroutine(val listener: LikeButtonClickListener) {
    suspend fun execute() {
        try {
            val itemId = listener.feed?.itemId
            InteractHelper.removeLikeInteract(itemId)
        } catch (t: Exception) {
            val extraInfo = ReportManager.collectExtra()
            extraInfo["error_message"] = Log.getStackTraceString(t)
            ReportManager.sendLog(
                "unlike_error",
                extraInfo,
                MainAppLike.getAppContext()
            )
            // After reporting, an exception with no message ends the method without a toast.
            // Otherwise its message is shown as a short toast.
            val toastText = t.message ?: return
            val toast = Toast.makeText(listener.button.context, toastText, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
