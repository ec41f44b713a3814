/*
 * Logs a continue_edit click on the back button under the same event id as discarding, and does
 * nothing else.
 */
package app.publish.flow

import android.os.Bundle
import app.event.EventTracker

object ContinueEditAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackClick(
            "BACK_BUTTON",
            "879215",
            Bundle().apply {
                putString("back_result", "continue_edit")
            }
        )
    }
}
