/*
 * Handles leaving without saving: it logs the choice, drops any stored craft and its pending work,
 * then closes the screen.
 */
package app.publish.video.binding

import android.os.Bundle
import app.event.EventTracker
import app.publish.craft.storage.PublishCraftManager
import app.publish.fake.FakeWorkManager
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class DiscardBackCallback(
    private val activity: PublishVideoActivity
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackClick(
            action = "BACK_BUTTON",
            eventId = "879216",
            bundle = Bundle().apply {
                putString("back_result", "not_save")
            }
        )
        // Skipped when no craft is loaded or its id is null.
        activity.craft?.id?.let {
            PublishCraftManager.removeCraftAsync(it)
        }
        // Runs whether or not a craft existed, keyed by the activity's creation id.
        FakeWorkManager.deleteByCreationId(activity.creationId)
        activity.finish()
    }
}
