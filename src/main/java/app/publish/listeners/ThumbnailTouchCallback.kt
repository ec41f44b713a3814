/*
 * Drag-to-reorder callbacks for the thumbnail list. Drag start sets the view model's dragging flag
 * and logs the component type, and release clears the flag. Each move is mirrored into the view
 * model's component list, and the selected id is then re-read from the reordered list.
 */
package app.publish.listeners

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import app.publish.flow.models.ThumbnailImageModel
import app.publish.flow.models.ThumbnailPhotoModel
import app.publish.flow.models.ThumbnailTextModel
import com.zensarel.hlg.ui.publish.PublishActivity
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper

class ThumbnailTouchCallback(private val activity: PublishActivity) : EpoxyTouchHelper.DragCallbacks<EpoxyModel<*>>() {


    override fun onModelMoved(
        fromPosition: Int,
        toPosition: Int,
        holder: EpoxyModel<*>,
        itemView: View
    ) {
        val thumbnailsList = activity.viewModel.publishComponents.value!!.list
        // The dragged Epoxy model is mapped back to its edit model to find its index in the
        // component list.
        val fromIndex = thumbnailsList.indexOf(
            when (holder) {
                is ThumbnailImageModel -> holder.editModel()
                is ThumbnailPhotoModel -> holder.editModel()
                is ThumbnailTextModel -> holder.editModel()
                else -> null
            }
        )
        val model = thumbnailsList.removeAt(fromIndex)
        // The adapter's move offset is applied to that list index, so adapter positions and list
        // indices need not match. Moving from 3 to 1 with fromIndex 2 inserts at 0.
        thumbnailsList.add(
            toPosition - fromPosition + fromIndex,
            model,
        )

        // The reordered list is stored back inside a copied wrapper, so observers receive the new
        // order.
        activity.viewModel.publishComponents.value =
            activity.viewModel.publishComponents.value?.copy(list = thumbnailsList)

        val selectedIndex = thumbnailsList.indexOf(thumbnailsList.firstOrNull { it.selected })
        if (selectedIndex != -1) {
            activity.viewModel.selectedId = thumbnailsList[selectedIndex].id
        }
    }

    override fun onDragReleased(holder: EpoxyModel<*>, itemView: View) {
        activity.viewModel.dragging = false
    }

    override fun onDragStarted(holder: EpoxyModel<*>, itemView: View, position: Int) {
        activity.viewModel.dragging = true
        val params = Bundle()
        params.putString("task_id", activity.viewModel.craft?.creationId)
        // The type is looked up by the drag position, and -1 is logged when the list is null.
        params.putInt("component_type", activity.viewModel.publishComponents.value?.list?.get(position)?.type ?: -1)
        EventTracker.trackEvent("COMPONENT_LONG_PRESS", "2061947", params)
    }

}
