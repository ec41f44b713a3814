/*
 * Runs edit SDK setup in two stages, filter-param loading on an IO thread and then editor SDK init
 * on the main thread, and marks the shared sdkReady flag afterwards.
 */
package app.feedback

import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditSdkInitCoroutine(private val activity: FeedBackActivity) {
    suspend fun run() {
        // The edit SDK setup runs only once
        if (FeedBackActivity.sdkReady.get()) {
            return
        }
        withContext(Dispatchers.IO) {
            ShowEditSdkFirstCoroutine(activity).run()
        }
        withContext(Dispatchers.Main) {
            ShowEditSdkSecondCoroutine(activity).run()
        }

        FeedBackActivity.sdkReady.set(true)
    }
}
