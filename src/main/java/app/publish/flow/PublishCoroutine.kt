/*
 * Publishes a saved craft. It records a release-button event, waits for a launched PublishListJob
 * over the craft's edit items, and runs PublishEventContinuation on the main thread. It then
 * converts each edit item into a PublishModel and sends them with PublishRequestBuilder through
 * service.requestApi. The item list is converted only after that job has been joined. On success
 * the craft is removed and completion events are recorded; on failure
 * PublishService.showReleaseToast is called.
 */
package app.publish.flow

import android.os.Bundle
import app.api.requestApi
import app.event.EventTracker
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.model.publish.PublishResp
import com.zensarel.hlg.model.publish.PublishVideoEditModel
import com.zensarel.hlg.model.publish.edit.PublishEditInputTextModel
import com.zensarel.hlg.model.publish.publish.PublishImageModel
import com.zensarel.hlg.model.publish.publish.PublishInputTextModel
import com.zensarel.hlg.model.publish.publish.PublishLinkModel
import com.zensarel.hlg.model.publish.publish.PublishModel
import com.zensarel.hlg.ui.publish.PublishService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun publishCoroutine(
    service: PublishService,
    craftId: Long?,
    firstPublish: Boolean,
    isDraft: Boolean,
    sessionId: String,
    toSave: Boolean,
) {
    // A null craftId ends the call before any event is recorded.
    craftId ?: return
    val craft = PublishCraftManager.findCraft(craftId)
    val params = Bundle()
    // The release event is sent even when no craft is found, with work_type falling back to 1 and
    // a null creation_id; the function then returns at the next check.
    params.putInt("work_type", craft?.workType ?: 1)
    params.putString("release_type", if (firstPublish) "first" else "retry")
    params.putString("creation_id", craft?.creationId)
    params.putBoolean("is_draft", isDraft)
    EventTracker.trackClick("RELEASE_BUTTON", "822938", params)
    craft ?: return
    val list = craft.editList.items
    // Only one job is added, so joinAll suspends until that launched block completes.
    val jobs = ArrayList<Job>()
    jobs += (service.scope.launch {
        PublishListJob(list, service, craft)
    })
    jobs.joinAll()

    // The function continues only after PublishEventContinuation has returned on the main
    // dispatcher.
    withContext(Dispatchers.Main){
        PublishEventContinuation()
    }
    // Items map one to one and keep their order, so an edit list of image then text gives a type-1
    // image model followed by a type-3 text model.
    val publishList = ArrayList<PublishModel>(list.size).apply {
        for (index in 0 until list.size) {
            val currentModel = list[index]
            val currentPublishModel: PublishModel = when (currentModel.type) {
                1 -> {
                    // Each branch requires the payload that matches its type. A missing payload
                    // throws NullPointerException through !! and stops the publish before any
                    // request.
                    val currentEditImageModel = currentModel.image!!
                    PublishModel(
                        type = currentModel.type,
                        image = PublishImageModel(
                            path = currentEditImageModel.path,
                            thumb = currentEditImageModel.thumb,
                            index = currentEditImageModel.index,
                            imageTags = currentEditImageModel.tags
                        )
                    )
                }

                2 -> {
                    // Only the path is carried over from the edited video.
                    val currentEditVideoModel: PublishVideoEditModel = currentModel.video!!
                    PublishModel(
                        type = currentModel.type, video = PublishVideoEditModel(
                            path = currentEditVideoModel.path,
                        )
                    )
                }

                3 -> {
                    // The edit text's style is sent as richTextInfo.
                    val currentEditInputTextModel: PublishEditInputTextModel = currentModel.inputText!!
                    PublishModel(
                        type = currentModel.type, inputText = PublishInputTextModel(
                            text = currentEditInputTextModel.text,
                            richTextInfo = currentEditInputTextModel.style
                        )
                    )
                }

                4 -> {
                    // A link item needs a non-null image as well as its link.
                    PublishModel(
                        type = currentModel.type,
                        attachLink = PublishLinkModel(
                            image = currentModel.link!!.image!!,
                            url = currentModel.link!!.url,
                            title = currentModel.link!!.title
                        )
                    )
                }

                else -> {
                    // Any other type aborts the whole publish with this exception before the
                    // request is made.
                    throw IllegalArgumentException("current not support this mediaType")
                }
            }
            add(currentPublishModel)
        }
    }
    // On success the craft is removed asynchronously unless its id is -1, and a done event is
    // recorded for work types 1 and 2 only. On failure the release toast is shown with the session
    // id and the draft flag.
    service.requestApi<PublishResp>(
        dispatcher = service.scope,
        requestBuilder = PublishRequestBuilder(publishList, service, craft),
        successCallback = {
            val resp = it.data
            val workId = resp?.workId
            if (craftId != -1L) PublishCraftManager.removeCraftAsync(craftId, ClearDraftAction(service))
            screenTracker.track()
                      when (craft.workType) {
                        1 -> {
                            val picParams = Bundle()
                            picParams.putString("work_id", workId)
                            picParams.putInt("work_type", craft.workType)
                            // file_num counts image items, so items of types 1, 3, 1 give 2.
                            picParams.putInt("file_num", craft.editList.items.count { list -> list.type == 1 })
                            picParams.putString("creation_id", craft.creationId)
                            picParams.putBoolean("is_success_release", true)
                            picParams.putBoolean("is_draft", isDraft)
                            EventTracker.trackClick("RELEASE_DONE_TOAST", "2069127", picParams)
                        }
                        2 -> {
                            val videoParams = Bundle()
                            videoParams.putString("work_id", workId)
                            videoParams.putInt("work_type", craft.workType)
                            // Here file_num counts video items instead.
                            videoParams.putInt("file_num", craft.editList.items.count { list -> list.type == 2 })
                            videoParams.putString("creation_id", craft.creationId)
                            videoParams.putBoolean("is_success_release", true)
                            videoParams.putBoolean("is_draft", isDraft)
                            EventTracker.trackClick("RELEASE_DONE_TOAST", "2069127", videoParams)

                            // FakeVideoTagJob runs only when the craft has a creation id. It is
                            // launched in GlobalScope on the IO dispatcher, so its lifetime is not
                            // tied to service.scope.
                            craft.creationId?.let { creationId ->
                                GlobalScope.launch (Dispatchers.IO) {
                                    FakeVideoTagJob(creationId, service, workId)
                                }
                            }
                        }
                    }
        },
        failCallback = {
            PublishService.showReleaseToast(service, craftId, sessionId, isDraft, craft)
        })
}
