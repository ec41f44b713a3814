/*
 * Sends a delete click event, then removes the component with the given id from the publish list
 * and writes the list back so observers update.
 */
package app.publish.flow

import android.os.Bundle
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.PublishActivity

class DeleteEditItemCallback(private val activity: PublishActivity) : (String) -> Unit {

    override fun invoke(id: String) {
        // 埋点 点击组件删除按钮删除组件
        val args = Bundle().apply {
            putString("creation_id", activity.creationId)
        }
        EventTracker.trackClick("DELETE_PHOTO_ICON", "2061942", args)
        val list = activity.viewModel.publishComponents.value?.list
        val index = if(list == null) -1 else {
            list.indexOf(list.firstOrNull { it.id == id })
        }
        if(list == null) return
        // Clearing selectedId first keeps the view model from pointing at a removed item.
        if(list[index].selected) {
            activity.viewModel.selectedId = null
        }
        list.removeAt(index)
        activity.viewModel.publishComponents.value = activity.viewModel.publishComponents.value?.copy(list = list)
    }
}
