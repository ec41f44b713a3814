/*
 * Processes every item of a stored craft, posts 95 percent progress on the main thread, then
 * publishes only when the task for this craft and session is still active.
 */
package com.zensarel.hlg.ui.publish

import app.base.event.publish.PublishStatusEvent
import app.publish.craft.task.PublishTaskStore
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
    processAll(craft.listModel.list, craft, sessionId, craftId, isDraft)
    withContext(Dispatchers.Main) {
        postEvent(craftId, sessionId, PublishStatusEvent(95))
    }
    if (PublishTaskStore.isActive(craftId, sessionId)) {
        PublishTaskStore.clearTask(craftId, sessionId)
        // Re-read after processing so publishing uses the craft's latest stored list, not the one
        // loaded before it.
        val latest = PublishCraft.getCraft(craftId) ?: return
        publishVideo(latest.listModel.list, latest, craftId, isDraft, firstPublish, sessionId)
    }
}
