/*
 * Reacts when a component is picked in the publish editor, either by tapping a thumbnail or by
 * scrolling the main list. It finds the id in the view model's component list and updates the
 * selected id. It moves the selected flag to the new item and republishes the list with a refresh
 * request. Both lists are then scrolled to match, the thumbnail list after a delay.
 */
package app.publish.flow

import android.os.Bundle
import app.event.EventTracker
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.publish.PublishActivity

class PublishItemSelectHandler(private val activity: PublishActivity) : (String, Boolean) -> Unit {

    // 处理编辑项选择与埋点上报。
    fun onImageSelected(id: String, fromThumbnailClick: Boolean) {
        // Nothing changes while the view model reports dragging.
        if (activity.viewModel.dragging) return

        val editList = activity.viewModel.publishComponents.value?.list
        activity.viewModel.loadCraft()

        if (fromThumbnailClick) {
            activity.viewModel.isSelecting.value = false
        }

        // An unknown id or a missing list gives -1. For example, id b in the list a, b, c gives 1.
        val newIndex = editList?.let { list ->
            list.indexOf(list.firstOrNull { it.id == id })
        } ?: -1

        val oldId = activity.viewModel.selectedId
        val newId = editList?.getOrNull(newIndex)?.id

        if (oldId != newId) {
            activity.viewModel.selectedId = newId
        }

        if (fromThumbnailClick) {
            // The main list is offset by one, so index 1 scrolls to position 2, and an unmatched
            // id (-1) scrolls to position 0.
            activity.findViewById<EpoxyRecyclerView>(ViewIds.mainImageList)
                .smoothScrollToPosition(newIndex + 1)
        }

        if (newIndex != -1) {
            EventTracker.trackClick("COMPONENT_AXIS", "2061946", Bundle().apply {
                putString("creation_id", activity.viewModel.craft?.creationId)
                putInt("component_type", editList?.get(newIndex)?.type ?: -1)
                putString("pick_type", if (fromThumbnailClick) "click" else "roll")
            })
        }

        if (editList != null) {
            // All selected items are cleared first, so at most one item ends up selected.
            editList.forEachIndexed { index, item ->
                if (item.selected) {
                    editList[index] = item.copy(selected = false)
                }
            }
            if (newIndex != -1) {
                editList[newIndex].let { item ->
                    editList[newIndex] = item.copy(
                        selected = true,
                        imageModel = item.imageModel?.copy(),
                        inputText = item.inputText?.copy()
                    )
                }
            }

            activity.viewModel.publishComponents.value = activity.viewModel.publishComponents.value?.copy(
                list = editList, needRefresh = true
            )
        }

        // The thumbnail scroll and the one-time guide run 150 ms later on the thumbnail list's
        // message queue.
        activity.findViewById<EpoxyRecyclerView>(ViewIds.thumbnailList).postDelayed({
            if (newIndex != -1) activity.findViewById<EpoxyRecyclerView>(ViewIds.thumbnailList)
                .smoothScrollToPosition(newIndex)
            activity.showGuideOnce()
        }, 150L)
    }

    override fun invoke(id: String, fromThumbnailClick: Boolean) {
        onImageSelected(id, fromThumbnailClick)
    }
}
