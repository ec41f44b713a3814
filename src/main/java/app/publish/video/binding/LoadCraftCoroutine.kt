/*
 * Restores a saved craft into the publish screen from the activity's enter id. If none is found,
 * the loading dialog is closed and the activity finishes. Otherwise the craft's title, hashtag,
 * location and cover are pushed into the activity and its view models, and the video is
 * initialised again. UI writes run on the main dispatcher. invoke is a CoroutineScope extension
 * declared inside the class, so a caller needs both an instance and a scope as receivers.
 */
package app.publish.video.binding

import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCraftCoroutine(
    private val activity: PublishVideoActivity
) {
    suspend operator fun CoroutineScope.invoke() {
        val craft = PublishCraftManager.findCraft(activity.enterCraftId)
        if (craft == null) {
            withContext(Dispatchers.Main) {
                activity.loadingDialog.dismiss()
                activity.finish()
            }
        } else {
            activity.craft = craft
            val draft = craft.listModel
            // Only list entries of type 2 are applied. With several such entries, each one
            // overwrites the values set by the previous one.
            draft.list.forEach { m ->
                if (m.type == 2) {
                    withContext(Dispatchers.Main) {
                        activity.publishVideoEditModel = m
                        craft.title?.let {
                            activity.publishViewModel.titleLiveData.value = it
                        }
                        craft.hashTag?.let { activity.hashTag = it }
                        craft.location?.let { activity.location = it }
                        craft.cover?.let {
                            activity.publishViewModel.contentLiveData.value = it
                        }
                        // Without a re-edit id the raw video path is picked; otherwise the saved
                        // edit model is restored.
                        if (craft.reeditId.isNullOrEmpty()) {
                            m.videoModel?.path?.let {
                                activity.initWithVideoPath(it)
                            }
                        } else {
                            m.videoModel?.let {
                                activity.initWithEditModel(it)
                            }
                        }
                    }
                }
            }
            // Dismissed after all entries are processed, whether or not any entry had type 2.
            activity.loadingDialog.dismiss()
        }
    }
}
