package app.publish.video.binding

import android.os.Bundle
import app.event.EventTracker

internal object ContinueEditBackCallback : () -> Unit {
    /**
     * Only tracks the choice; the screen stays open and nothing is saved or removed.
     */
    override fun invoke() {
        EventTracker.trackClick(
            eventName = "BACK_BUTTON",
            pageId = "879216",
            extra = Bundle().apply {
                putString("back_result", "continue_edit")
            }
        )
    }
}
