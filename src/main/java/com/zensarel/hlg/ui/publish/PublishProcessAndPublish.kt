/*
 * Processes a stored craft's items, posts 95 percent progress on the main thread, then publishes
 * the same list read before processing, with no check of the task store.
 */
package com.zensarel.hlg.ui.publish

import app.base.event.publish.PublishStatusEvent
import app.publish.craft.storage.PublishCraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PublishService.runProcessAndPublish(
    craftId: Long,
    sessionId: String,
    isDraft: Boolean,
    firstPublish: Boolean
) {
    val craft = PublishCraft.getCraft(craftId) ?: return
    val list = craft.listModel.list
    processAll(list, craft, sessionId, craftId, isDraft)
    withContext(Dispatchers.Main) {
        postEvent(craftId, sessionId, PublishStatusEvent(95))
    }
    publishVideo(list, craft, craftId, isDraft, firstPublish, sessionId)
}
