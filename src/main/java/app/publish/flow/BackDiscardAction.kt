/*
 * Discards the work on back: logs a not_save click, removes the current craft asynchronously
 * behind a loading dialog, then clears the editor draft cache.
 */
package app.publish.flow

import android.os.Bundle
import app.event.EventTracker
import app.startup.EditorSdkInitTask
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.ui.publish.PublishActivity

/**
 * 事件埋点：记录用户选择不保存的行为
 * 并删除当前作品
 */
class BackDiscardAction(val activity: PublishActivity) : () -> Unit {
    override fun invoke() {
        EventTracker.trackClick(
            "BACK_BUTTON",
            "879215",
            Bundle().apply {
                putString("back_result", "not_save")
            }
        )
        activity.viewModel.craft?.id?.let {
            activity.loadingDialog.show()
            PublishCraftManager.removeCraftAsync(
                it,
                DismissAndFinishAction(this)
            )
        }

        // Runs even when the craft has no id, so the cache is cleared either way.
        EditorSdkInitTask.clearDraftCache()
    }
}
