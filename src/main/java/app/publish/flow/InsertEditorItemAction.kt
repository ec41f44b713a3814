/*
 * Inserts an empty text item (type 3) into the publish component list next to the position held in
 * index. It then stores the new list through the view model, opens the text editor route for that
 * item, and asks the activity to focus it.
 */
package app.publish.flow

import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.publish.edit.PublishEditInputTextModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.publish.PublishActivity
import kotlin.jvm.internal.Ref

class InsertEditorItemAction(
    private val listener: PublishAddClickListener,
    private val direction: Int,
    private val index: Ref.IntRef
) : (() -> Unit) {
    override fun invoke() {
        val value = listener.activity.viewModel.publishComponents.value
        // A new list is built from the current items and edited, so the list inside the stored
        // value is not changed before the new value is assigned.
        val list = ArrayList<PublishEditModel>()
        listener.activity.viewModel.publishComponents.value?.let {
            list.addAll(it.list)
        }
        // 0 inserts a text item before the index, 1 after it
        val epoxyId = when (direction) {
            0 -> {
                val model = PublishEditModel(
                    type = 3,
                    inputText = PublishEditInputTextModel()
                )
                list.add(index.element, model)
                model.epoxyId
            }

            1 -> {
                val model = PublishEditModel(
                    type = 3,
                    inputText = PublishEditInputTextModel()
                )
                list.add(index.element + 1, model)
                model.epoxyId
            }

            else -> {
                ""
            }
        }

        listener.activity.viewModel.publishComponents.value =
            value?.copy(false, false, list)

        ARouter.getInstance()
            .build("/app/publish/text/editor")
            .withString("enter_route", "component_add")
            .withString("epoxyId", epoxyId)
            .navigation()
        // Focus is requested only when an item was inserted.
        if (epoxyId.isNotEmpty()) {
            listener.activity.epoxyFocusHandler.invoke(epoxyId, true)
        }
    }
}
