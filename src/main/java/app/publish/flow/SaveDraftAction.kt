/*
 * Handles the back-button choice to save a draft: it logs the click, stores the current craft
 * through the craft manager if there is one, and finishes the activity.
 */
package app.publish.flow

import android.os.Bundle
import app.event.EventTracker
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.ui.publish.PublishActivity

class SaveDraftAction(private val activity: PublishActivity) : () -> Unit {
    override fun invoke() {
        EventTracker.trackClick("BACK_BUTTON", "879215", Bundle().apply {
            putString("back_result", "save_draft")
        })
        activity.viewModel.craft?.let { draft ->
            PublishCraftManager.updateCraft(draft)
        }
        activity.finish()
    }
}
