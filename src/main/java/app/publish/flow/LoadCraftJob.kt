package app.publish.flow

import app.media.ImagePipeline2
import app.publish.craft.storage.PublishCraftManager
import com.zensarel.hlg.ui.publish.PublishActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadCraftJob(private val activity: PublishActivity) {
    suspend fun run(scope: CoroutineScope) {
        val draft = PublishCraftManager.findCraft(activity.craftId)
        // With no stored draft for craftId, the loading dialog and screen are closed instead of
        // showing an empty editor.
        if(draft == null){
            withContext(Dispatchers.Main){
                activity.loadingDialog.dismiss()
                activity.finish()
            }
            return
        }
        activity.viewModel.draft = draft
        val jobs = mutableListOf<Job>()
        draft.publishList.items.forEach { editModel ->
            // entries of type 1 get their bitmap decoded before the list is shown
            if(editModel.type == 1){
                jobs.add(scope.launch {
                    val pipeline = ImagePipeline2.newInstance()
                    pipeline.setContext(activity)
                    pipeline.loadBitmapFromUri(editModel.image!!.uri)
                    val bitmap = pipeline.bitmap

                    editModel.image?.bitmap = bitmap
                })
            }
        }
        // Waits for every bitmap decode, so the list posted below already carries its images.
        jobs.joinAll()
        withContext(Dispatchers.Main){
            activity.viewModel.editListLiveData.value = draft.publishList
            activity.viewModel.messageLiveData.value = draft.message
            // Values passed to the activity win over the draft's; the hashtag falls back to the
            // draft's cover field.
            if(activity.hashTag != null){
                activity.viewModel.hashTagLiveData.value = activity.hashTag
            }else{
                activity.viewModel.hashTagLiveData.value = draft.cover
            }
            if(activity.location != null){
                activity.viewModel.locationLiveData.value = activity.location
            }else{
                activity.viewModel.locationLiveData.value = draft.location
            }

            activity.refreshViews()
            activity.viewModel.editListLiveData.value?.items?.let {
                // Only the first item goes to the adapter, and only when the list is non-empty.
                if(it.size > 0){
                    activity.adapter.addEditModel(it[0].id, false)
                }

            }
            activity.loadingDialog.dismiss()
        }

    }
}
