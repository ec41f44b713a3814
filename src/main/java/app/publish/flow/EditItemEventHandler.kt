/*
 * Drives drag-and-drop reordering of thumbnails through Epoxy's touch helper. A drag start sets
 * the view model's dragging flag and tracks a long-press event with the component type. Each move
 * relocates the matching component in the view model's list, republishes it and then re-reads the
 * selected id. Release clears the flag.
 */
package app.publish.flow

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import app.publish.flow.models.ThumbnailImageModel as ImageEditModel
import app.publish.flow.models.ThumbnailTextModel as TextEditModel
import app.publish.flow.models.ThumbnailPhotoModel as VideoEditModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.publish.PublishActivity

class EditItemEventHandler(private val activity: PublishActivity) : EpoxyTouchHelper.DragCallbacks<EpoxyModel<Any>>() {

    override fun onModelMoved(fromPosition: Int, toPosition: Int, modelView: EpoxyModel<Any>?, itemView: View) {
        val value = activity.viewModel.publishComponents.value!!
        val list: MutableList<PublishEditModel> = value.list
        val index = list.indexOf(when (modelView) {
            is ImageEditModel -> modelView.editModel()
            is TextEditModel -> modelView.editModel()
            is VideoEditModel -> modelView.editModel()
            else -> null
        })
        val item = list.removeAt(index)
        // The target is offset from the item's own list index rather than taken as toPosition;
        // e.g. a move from 2 to 4 with the item at index 1 puts it at 3.
        list.add(toPosition - fromPosition + index, item)
        activity.viewModel.publishComponents.value =
            activity.viewModel.publishComponents.value?.copy(list = list)
        // When no item is flagged selected, selectedId keeps its old value.
        val selected = list.firstOrNull { it.selected }
        val selectIndex = list.indexOf(selected)
        if (selectIndex != -1) {
            activity.viewModel.selectedId = list[selectIndex].id
        }
    }

    override fun onDragReleased(model: EpoxyModel<Any>?, itemView: View?) {
        activity.viewModel.dragging = false
    }

    override fun onDragStarted(model: EpoxyModel<Any>?, itemView: View?, adapterPosition: Int) {
        activity.viewModel.dragging =true
        //埋点
        val args = Bundle().apply {
            putString("creation_id", activity.viewModel.craft?.creationId)
            putInt(
                "component_type",
                activity.viewModel.publishComponents.value?.list?.get(adapterPosition)?.type
                    ?: -1
            )
        }

        EventTracker.trackClick("COMPONENT_LONG_PRESS", "2061947", args)
    }


}
