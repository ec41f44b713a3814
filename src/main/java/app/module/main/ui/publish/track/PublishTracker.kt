package app.module.main.ui.publish.track

import android.content.Context
import android.os.Bundle
import app.event.EventTracker

/** The publish page's events. */
object PublishTracker {
    /** The page leaves for the profile: which draft, why, whether it went on and whether it came from the drafts. */
    fun backHomeResult(context: Context, craftId: Long?, reason: String, success: Boolean, isDraft: Boolean) {
        val bundle = Bundle()
        bundle.putString("task_id", craftId?.toString())
        bundle.putString("reason", reason)
        bundle.putBoolean("success", success)
        bundle.putBoolean("is_draft", isDraft)
        EventTracker.trackEvent("BACK_HOME_RESULT", "879213", bundle)
    }
}
