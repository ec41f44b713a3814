/*
 * Removes a publish component by id from the view model's list and republishes the state, clearing
 * the editing model when the removed item was the cover.
 */
package app.publish.listeners

import androidx.core.os.bundleOf
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.PublishActivity

@Suppress("FunctionName")
class DeleteItemAction(
    private val activity: PublishActivity,
) : (String) -> Unit {
    override fun invoke(id: String) {
        EventTracker.trackClick(
            "DELETE_PHOTO_ICON",
            "2061942",
            bundleOf(
                "task_id" to activity.creationId,
            ),
        )
        val state = activity.viewModel.publishComponents.value
        val list = state?.list
        // For an unknown id, find returns null and indexOf(null) yields -1, so nothing is removed,
        // though the click is still tracked above.
        val idx = list?.indexOf(list.find { it.id == id }) ?: -1
        if (list != null && idx >= 0) {
            if (list[idx].imageModel?.coverFlag == 1) {
                activity.viewModel.editingModel = null
            }

            list.removeAt(idx)
            activity.viewModel.publishComponents.value =
                activity.viewModel.publishComponents.value?.copy(list = list)
        }
    }
}
