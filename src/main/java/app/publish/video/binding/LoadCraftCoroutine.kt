package app.publish.video.binding

import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCraftCoroutine(
    private val activity: PublishVideoActivity
) {
    /**
     * With no craft for craftId, the dialog is dismissed and the activity finished on Main.
     */
    suspend operator fun CoroutineScope.invoke() {
        val craft = PublishCraftManager.instance.findCraft(activity.craftId)
        if (craft == null) {
            withContext(Dispatchers.Main) {
                activity.getLoadingDialogOf().dismiss()
                activity.finish()
            }
        } else {
            activity.setPublishInfo(craft)
            val draft = craft.editState
            // Only models of type 2 are applied, each on Main; with several, later ones overwrite
            // videoModel and the fields.
            draft.models.forEach { m ->
                if (m.type == 2) {
                    withContext(Dispatchers.Main) {
                        activity.videoModel = m
                        craft.title?.let {
                            activity.publishViewModel.titleLiveData.value = it
                        }
                        craft.hashTag?.let { activity.hashTag = it }
                        craft.location?.let { activity.location = it }
                        craft.description?.let {
                            activity.publishViewModel.descriptionLiveData.value = it
                        }
                        // An empty caption picks the raw video path; otherwise the saved edit
                        // model is restored.
                        if (craft.caption.isNullOrEmpty()) {
                            m.videoEditModel?.videoPath?.let {
                                activity.pickFromPath(it)
                            }
                        } else {
                            m.videoEditModel?.let {
                                activity.applyModelFor(it)
                            }
                        }
                    }
                }
            }
            // Runs once all models are processed, also when none match.
            activity.getLoadingDialogOf().dismiss()
        }
    }
}
