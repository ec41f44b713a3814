package com.zensarel.hlg.ui.publish

import app.base.event.publish.PublishStatusEvent
import app.client.common.publish.craft.session.PublishSessionTracker
import app.publish.craft.storage.PublishCraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PublishService.runOnlyProcess(
    craftId: Long,
    sessionId: String,
    isDraft: Boolean,
    firstPublish: Boolean
) {
    val craft = PublishCraft.getCraft(craftId) ?: return
    processAll(craft.editModels.list, craft, sessionId, craftId, isDraft)
    withContext(Dispatchers.Main) {
        postEvent(craftId, sessionId, PublishStatusEvent(95))
    }
    // Publishing continues only if this session is still the tracked one for the craft; the
    // tracker is cleared before publishing.
    if (PublishSessionTracker.current.matches(craftId, sessionId)) {
        PublishSessionTracker.current.clear()
        // Re-reads the craft so publishVideo sees state stored during processing; a craft removed
        // meanwhile ends the run silently.
        val latest = PublishCraft.getCraft(craftId) ?: return
        publishVideo(latest.editModels.list, latest, craftId, firstPublish, isDraft, sessionId)
    }
}
