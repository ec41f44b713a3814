/*
 * Handles a successful publish response: deletes the stored craft and, in the delete callback,
 * posts 100 percent progress, success and finish events and removes the publish cache directory.
 * It then clears the task entry and draft cache, sends a tracking event for craft types 1 and 2,
 * and for type 2 writes the response's work id onto the matching fake video record in a background
 * coroutine.
 */
package com.zensarel.hlg.ui.publish

import android.os.Bundle
import app.base.ImagePipeline2
import app.base.event.publish.PublishFinishEvent
import app.base.event.publish.PublishStateEvent
import app.base.event.publish.PublishStatusEvent
import app.startup.EditorSdkInitTask
import app.event.EventTracker
import app.publish.craft.model.Craft
import app.publish.fake.FakeWorkManager as FakeVideoRepository
import app.publish.craft.task.PublishTaskStore
import app.publish.craft.storage.PublishCraft
import com.zensarel.hlg.model.publish.PublishResp
import com.zensarel.hlg.model.publish.PublishStateType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun PublishService.handlePublishVideoSuccess(
    craftId: Long,
    sessionId: String,
    craft: Craft,
    isDraft: Boolean,
    response: retrofit2.Response<PublishResp>
) {
    Timber.tag("publishVideo success craftId $craftId sessionId $sessionId")
    // The body may be null, which leaves workId null both in tracking and on the fake record.
    val response = response.body()

    val workId = response?.workId

    // A craft id of -1 skips deletion and the whole callback, so no 100 percent, success or finish
    // events are posted for it.
    if (craftId != -1L) {
        PublishCraft.delete(craftId) {
            postEvent(craftId, sessionId, PublishStatusEvent(100))
            postEvent(
                craftId,
                sessionId,
                PublishStateEvent(
                    PublishStateType.SUCCESS
                )
            )
            ImagePipeline2.getPublishCacheDir(this).delete()
            postEvent(craftId, sessionId, PublishFinishEvent())
        }
    }

    PublishTaskStore.clearTask(craftId, sessionId)

    EditorSdkInitTask.clearDraftCache()

    // Craft types other than 1 and 2 send no tracking event.
    when (craft.type) {
        1 -> EventTracker.trackEvent(
            action = "RELEASE_DONE_TOAST",
            eventId = "2069127",
            bundle = Bundle().apply {
                putString("work_id", workId)
                putInt("work_type", craft.type)
                // file_num counts only items whose type equals the craft type, 1 here and 2 in the
                // next branch.
                putInt("file_num", craft.listModel.list.count { it.type == 1 })
                putString("task_id", craft.taskId)
                putBoolean("is_success_release", true)
                putBoolean("is_draft", isDraft)
            }
        )

        2 -> {
            EventTracker.trackEvent(
                action = "RELEASE_DONE_TOAST",
                eventId = "2069127",
                bundle = Bundle().apply {
                    putString("work_id", workId)
                    putInt("work_type", craft.type)
                    putInt("file_num", craft.listModel.list.count { it.type == 2 })
                    putString("task_id", craft.taskId)
                    putBoolean("is_success_release", true)
                    putBoolean("is_draft", isDraft)
                }
            )
            // Without a task id, no fake video record is looked up or updated.
            craft.taskId?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    FakeVideoRepository.getByCreationId(it)?.let { model ->
                        model.itemId = workId
                        FakeVideoRepository.update(model)
                        Timber.tag("video fake ok ${craft.taskId} $workId ${model.videoPath}")
                    }
                }
            }
        }
    }
}
