/*
 * Handles a tap on an add icon in the publish screen. It logs a click event carrying the creation
 * id and finds the component with the given id in the view model's component list. It then shows
 * the PublishAddView anchored on the tapped view, with its image, text and link actions bound to
 * the position and that index. If the component list or its list is null, nothing is shown.
 */
package app.publish.flow

import android.os.Bundle
import android.view.View
import app.R
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.PublishActivity
import com.zensarel.hlg.ui.publish.PublishAddView
import kotlin.jvm.internal.Ref

class PublishAddClickListener(val activity: PublishActivity) :
    Function3<View, Int, String, Unit> {
    override fun invoke(clickView: View, position: Int, id: String) {
        //埋点
        val bundle = Bundle().apply {
            putString("creation_id", activity.creationId)
        }
        EventTracker.trackClick("ADD_COMPONENT_ICON", ":2061944", bundle)
        val listModel = activity.viewModel.publishComponents.value
        // One mutable holder is handed to all three actions, so they share the same index object.
        val selectIndex = Ref.IntRef()
        listModel?.list?.let { list ->
            // 未找到对应 id 时 indexOf 为 -1，回退到第一项
            selectIndex.element = list.indexOf(list.firstOrNull { it.id == id })
            if (selectIndex.element == -1) selectIndex.element = 0
            // The menu's direction flag is the inverse of isAddMenuReversed.
            activity.findViewById<PublishAddView>(R.id.publishAddView).show(clickView, !activity.viewModel.isAddMenuReversed())
            activity.findViewById<PublishAddView>(R.id.publishAddView).addImage = OpenAlbumAction(this,position,selectIndex)
            activity.findViewById<PublishAddView>(R.id.publishAddView).addText = InsertEditorItemAction(this,position,selectIndex)
            // Argument order differs here: selectIndex comes before position.
            activity.findViewById<PublishAddView>(R.id.publishAddView).addLink = OpenLinkEditorAction(this,selectIndex,position)

        }
    }
}
