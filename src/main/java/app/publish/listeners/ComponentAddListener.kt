/*
 * Handles a tap on a component's add icon. It logs an event, finds the tapped component's index in
 * the view model's list, and opens the add menu anchored to the tapped view. It then sets image,
 * text and link handlers on that menu. Each handler captures the index and insertAt at tap time,
 * so a later choice inserts relative to the tapped component. An insertAt of 0 means before it,
 * and 1 or any other non-zero value means after it.
 */
package app.publish.listeners

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.model.publish.edit.PublishEditInputTextModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.publish.PublishActivity
import com.zensarel.hlg.ui.publish.PublishAddView

class ComponentAddListener(private val activity: PublishActivity) : Function3<View, Int, String, Unit> {
    override fun invoke(clickView: View, insertAt: Int, modelId: String) {
        val params = Bundle()
        params.putString("task_id", activity.creationId)
        EventTracker.trackEvent("ADD_COMPONENT_ICON", ":2061944", params)
        // When the component list is null, only the event is logged, and the menu is neither
        // opened nor given handlers.
        val list = activity.viewModel.publishComponents.value?.list
        if (list != null) {
            val selectedModel = list.find {
                it.id == modelId
            }
            // An id that is not found gives -1 from indexOf. It is clamped to 0, so inserts fall
            // back to the start of the list.
            var selectedIndex = list.indexOf(selectedModel)
            if (selectedIndex == -1) {
                selectedIndex = 0
            }
            // The menu's direction flag is the inverse of the view model's isAddMenuReversed().
            activity.findViewById<PublishAddView>(R.id.publishAddView)
                .show(clickView, !activity.viewModel.isAddMenuReversed())
            // Choosing an image opens the album with a cap of 23 minus selectedCount, so 5
            // selected allows 18. The start index is the tapped index, plus one when insertAt is
            // not 0: tapped index 2 with insertAt 1 gives 3. Video selection is off, and the craft
            // id is passed as -1.
            activity.findViewById<PublishAddView>(R.id.publishAddView).addImage = {
                var insertIndex = selectedIndex
                if (insertAt != 0) insertIndex++
                ARouter.getInstance().build("/app/album")
                    .withInt("PIC_MAX_NUM", 23 - activity.viewModel.selectedCount)
                    .withInt("START_INDEX", insertIndex)
                    .withObject("model_hash_tag", activity.hashTag)
                    .withObject("model_location", activity.location)
                    .withBoolean("SELECT_VIDEO", false)
                    .withLong("CRAFT_ID", -1L)
                    .withBoolean("is_draft", activity.isDraft)
                    .withString("creation_id", activity.creationId)
                    .navigation()
            }
            // Choosing text copies the current list and inserts an empty type-3 text model. It
            // stores a copy of the current list model with its first two fields set to false,
            // opens the text editor with the new id, and focuses that id. For an insertAt other
            // than 0 or 1, nothing is inserted and the id is empty, so focus is skipped. The list
            // is still re-stored and the editor still opens.
            activity.findViewById<PublishAddView>(R.id.publishAddView).addText = {
                val builder = activity.viewModel.publishComponents.value
                val localList = mutableListOf<PublishEditModel>()
                activity.viewModel.publishComponents.value?.list?.let { localList.addAll(it) }
                val newId = when (insertAt) {
                    // Before the tapped item: with tapped index 2, the text goes to 2 and the old
                    // item shifts to 3.
                    0 -> {
                        val addModel = PublishEditModel(type = 3, inputText = PublishEditInputTextModel())
                        localList.add(selectedIndex, addModel)
                        addModel.id
                    }
                    // After the tapped item: with tapped index 2, the text goes to 3.
                    1 -> {
                        val addModel = PublishEditModel(type = 3, inputText = PublishEditInputTextModel())
                        localList.add(selectedIndex + 1, addModel)
                        addModel.id
                    }
                    else -> ""
                }
                activity.viewModel.publishComponents.value = builder?.copy(false, false, localList)
                ARouter.getInstance().build("/app/publish/text/editor")
                    .withString("enter_route", "component_add")
                    .withString("epoxyId", newId)
                    .navigation()
                if (newId.isNotEmpty()) activity.epoxyFocusHandler.invoke(newId, true)
            }


            // Choosing a link inserts nothing here. It only opens the link editor for a result
            // with request code 1123, passing the tapped index and the raw insertAt as direction.
            activity.findViewById<PublishAddView>(R.id.publishAddView).addLink = {
                ARouter.getInstance().build("/app/publish/link/editor")
                    .withInt("cardIndex", selectedIndex)
                    .withInt("direction", insertAt)
                    .navigation(activity, 1123)
            }
        }
    }
}
