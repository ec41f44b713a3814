package app.publish.video.binding

import android.os.Bundle
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class SaveDraftBackCallback(
    private val activity: PublishVideoActivity
) : () -> Unit {
    /**
     * Tracks the back choice as save_draft, then leaves through exitFor rather than finish.
     */
    override fun invoke() {
        EventTracker.trackClick(
            eventName = "BACK_BUTTON",
            pageId = "879216",
            extra = Bundle().apply {
                putString("back_result", "save_draft")
            }
        )
        activity.exitFor()
    }
}
