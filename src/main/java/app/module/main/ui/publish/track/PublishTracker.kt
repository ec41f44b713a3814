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

    /** The video page was shown: which draft and session, whether it is a new post and whether it came from the drafts. */
    fun onPageShow(context: Context, craftId: Long?, sessionId: String, isNew: Boolean, isDraft: Boolean) {
        EventTracker.trackEvent("PUBLISH_PAGE_SHOW", "879214", bundle(craftId, sessionId, isNew, isDraft))
    }

    /** The video page handed its post to the publish service. */
    fun onPublish(context: Context, craftId: Long?, sessionId: String, isNew: Boolean, isDraft: Boolean) {
        EventTracker.trackEvent("PUBLISH_VIDEO", "879215", bundle(craftId, sessionId, isNew, isDraft))
    }

    /** The video page was left through its exit dialog. */
    fun onExit() {
        EventTracker.trackEvent("PUBLISH_PAGE_EXIT", "879216", Bundle())
    }

    private fun bundle(craftId: Long?, sessionId: String, isNew: Boolean, isDraft: Boolean) = Bundle().apply {
        putString("task_id", craftId?.toString())
        putString("session_id", sessionId)
        putBoolean("is_new", isNew)
        putBoolean("is_draft", isDraft)
    }
}
