/*
 * Records a back-button click event tagged continue_edit and does nothing else, so the screen
 * stays open.
 */
package app.publish.video.binding

import android.os.Bundle
import app.event.EventTracker

internal object ContinueEditBackCallback : () -> Unit {
    override fun invoke() {
        EventTracker.trackClick(
            action = "BACK_BUTTON",
            eventId = "879216",
            bundle = Bundle().apply {
                putString("back_result", "continue_edit")
            }
        )
    }
}
