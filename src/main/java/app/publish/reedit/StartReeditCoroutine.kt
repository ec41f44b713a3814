/*
 * Starts re-editing a feed, showing the override warning on the main thread first when
 * PublishCraftManager reports stored crafts.
 */
package app.publish.reedit

import androidx.fragment.app.FragmentActivity
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StartReeditCoroutine(
    activity: FragmentActivity,
    feed: Feed
) {
    // Without crafts, the inner flow starts at once on the caller's dispatcher.
    if (PublishCraftManager.hasCrafts()) {
        withContext(Dispatchers.Main) {
            ShowOverrideWarnDialogCoroutine(activity, feed)
        }
    } else {
        // 直接进入重新编辑流程
        ReeditManager.startReeditInner(activity, feed)
    }
}
