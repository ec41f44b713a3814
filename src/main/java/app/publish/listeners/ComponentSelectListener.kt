/*
 * Applies a component selection, from a tap (isPick) or from scrolling, to the publish view model
 * and both lists. It does nothing while the view model reports a drag. Otherwise it stores the
 * selected id, clears every selected flag and marks only the matching entry. It then re-stores the
 * list with needRefresh, scrolls the main list on taps and logs an event for a known id. After 150
 * ms it posts a ThumbnailScrollRunnable.
 */
package app.publish.listeners

import android.os.Bundle
import app.event.EventTracker
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.PublishActivity

class ComponentSelectListener(val activity: PublishActivity) : Function2<String, Boolean, Unit> {


    override fun invoke(modelId: String, isPick: Boolean) {
        if (activity.viewModel.isDragging()) return
        val originList = activity.viewModel.publishComponents.value?.list
        activity.viewModel.loadCraft()
        if (isPick) activity.viewModel.isSelecting.value = false
        val index = originList?.indexOfFirst { it.id == modelId } ?: -1

        val selectedId: String?
        val isSelected = activity.viewModel.selectedId
        // An unknown id gives index -1 and a null id, so the stored selectedId becomes null.
        selectedId = originList?.getOrNull(index)?.id
        if (isSelected != selectedId) {
            activity.viewModel.selectedId = selectedId
        }
        if (isPick) {
            // The main list scrolls to index + 1, so an unknown id (-1) scrolls to position 0.
            activity.findViewById<EpoxyRecyclerView>(R.id.mainImageList)
                .smoothScrollToPosition(index + 1)
        }

        if (index != -1) {
            val params = Bundle()
            params.putString("task_id", activity.viewModel.craft?.creationId)
            params.putInt("component_type", originList?.get(index)?.type ?: -1)
            params.putString("pick_type", if (isPick) "click" else "roll")
            EventTracker.trackEvent("COMPONENT_AXIS", "2061946", params)
        }
        if (originList != null) {
            // Entries are replaced by copies inside the same list object, which is then stored
            // back with needRefresh set to true.
            for (i in originList.indices) {
                if (originList[i].selected) {
                    originList[i] = originList[i].copy(selected = false)
                }
            }
            if (index != -1) {
                originList[index] = originList[index].copy(
                    selected = true,
                    imageModel = originList[index].imageModel?.copy(),
                    inputText = originList[index].inputText?.copy(),
                )
            }
            activity.viewModel.publishComponents.value =
                activity.viewModel.publishComponents.value?.copy(list = originList, needRefresh = true)
        }

        activity.findViewById<EpoxyRecyclerView>(R.id.thumbnailList).postDelayed(
            ThumbnailScrollRunnable(
                this,
                index
            ), 150L
        )
    }


}
