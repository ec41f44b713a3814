/*
 * Restores a saved draft into the publish screen. It looks the draft up by the activity's craft id
 * and decodes the bitmaps of image entries in parallel coroutines on the given scope. Once all of
 * them finish, it fills the view model on the main thread, starts observing, and focuses the first
 * entry. If no draft is found, the screen closes instead.
 */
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
        // A null result means no stored draft matched the id; the loading dialog is then dismissed
        // and the activity finished on the main thread.
        val draft = PublishCraftManager.findCraft(activity.enterCraftId)
        if(draft == null){
            withContext(Dispatchers.Main){
                activity.loadingDialog.dismiss()
                activity.finish()
            }
            return
        }
        // The craft is assigned before decoding, so the view model already holds the same entry
        // objects whose bitmaps are filled in below.
        activity.viewModel.craft = draft
        val jobs = mutableListOf<Job>()
        draft.listModel.list.forEach { editModel ->
            // entries of type 1 get their bitmap decoded before the list is shown
            if(editModel.type == 1){
                // Each launch runs concurrently on the caller's scope, and its job is kept so
                // joinAll can wait for it.
                jobs.add(scope.launch {
                    val pipeline = ImagePipeline2.newPipeline()
                    pipeline.setContext(activity)
                    pipeline.loadBitmapFromUri(editModel.imageModel!!.uri!!)
                    val bitmap = pipeline.bitmap

                    // The bitmap is written back onto the entry held by draft.listModel, so the
                    // list published below already carries it.
                    editModel.imageModel?.bitmap = bitmap
                })
            }
        }
        // Waits for every decoding job; with no type-1 entries the list is empty and this returns
        // at once.
        jobs.joinAll()
        withContext(Dispatchers.Main){
            activity.viewModel.publishComponents.value = draft.listModel
            activity.viewModel.publishTitle.value = draft.title
            // Values passed to the activity win over the draft's; the hashtag falls back to the
            // draft's hashtag.
            if(activity.hashTag != null){
                activity.viewModel.publishHashTag.value = activity.hashTag
            }else{
                activity.viewModel.publishHashTag.value = draft.hashTag
            }
            if(activity.location != null){
                activity.viewModel.publishLocation.value = activity.location
            }else{
                activity.viewModel.publishLocation.value = draft.location
            }

            activity.observeData()
            // The first entry's id gets focus; an empty or missing list skips this.
            activity.viewModel.publishComponents.value?.list?.let {
                if(it.size > 0){
                    activity.epoxyFocusHandler.invoke(it[0].id, false)
                }

            }
            // Dismissing the dialog is the last step, after the screen has been filled.
            activity.loadingDialog.dismiss()
        }

    }
}
