/*
 * Handles leaving by saving a draft: it logs a back-button event tagged save_draft, then lets the
 * activity save and exit.
 */
package app.publish.video.binding

import android.os.Bundle
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class SaveDraftBackCallback(
    private val activity: PublishVideoActivity
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackClick(
            action = "BACK_BUTTON",
            eventId = "879216",
            bundle = Bundle().apply {
                putString("back_result", "save_draft")
            }
        )
        // Tracking runs before this call, while the activity is still open.
        activity.saveDraftAndExit()
    }
}
