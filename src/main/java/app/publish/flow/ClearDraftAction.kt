/*
 * Finishes a successful publish: posts progress 100 and a SUCCESS state, deletes the publish cache
 * directory for the session, then posts the finish event.
 */
package app.publish.flow

import app.media.ImagePipeline2
import app.base.event.EventBus
import app.base.event.publish.PublishFinishEvent
import app.base.event.publish.PublishStatusEvent
import app.base.event.publish.PublishStateEvent
import app.publish.model.CraftStatus
import com.zensarel.hlg.ui.publish.PublishService as DraftSession

class ClearDraftAction(private val draft: DraftSession) : () -> Unit {
    override fun invoke() {
        EventBus.get().post(PublishStatusEvent(100))
        EventBus.get().post(
            PublishStateEvent(status = CraftStatus.SUCCESS)
        )
        ImagePipeline2.CacheDirs.getPublishCacheDir(draft).delete()
        // Posted last, after the cache directory is deleted.
        EventBus.get().post(PublishFinishEvent())
    }
}
